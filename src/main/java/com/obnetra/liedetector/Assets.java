/*
 * Loads the game's images and sounds into static fields and cuts fixed-pixel regions out of four
 * sprite sheets, so any screen can draw or play them by naming an Assets field. Every field stays
 * null until load runs, so load must come before any screen reads them. playSound plays a given
 * sound at full volume.
 */
package com.obnetra.liedetector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
    public static Texture Main;
    public static TextureRegion MainRegion;
    public static Texture Needles;
    public static TextureRegion NeedleUp;
    public static TextureRegion NeedleMiddle;
    public static TextureRegion NeedleDown;
    public static TextureRegion NeedleMiddleUp;
    public static TextureRegion NeedleMiddleDown;
    public static Texture LieTruth;
    public static TextureRegion Truth;
    public static TextureRegion Lie;
    public static TextureRegion Text;
    public static Texture Lines;
    public static TextureRegion Line1;
    public static TextureRegion Line2;
    public static TextureRegion Line3;
    public static TextureRegion Line4;
    public static Sound TruthSound;
    public static Sound LieSound;
    public static Sound ScanSound;

    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    public static void load () {
        Main = loadTexture("data/main.png");
        // Linear filtering for both shrinking and enlarging smooths the images whenever they are
        // drawn at other than their pixel size.
        Main.setFilter(TextureFilter.Linear,TextureFilter.Linear);
        MainRegion = new TextureRegion(Main, 0, 0, 480, 800);
        Needles = loadTexture("data/needles.png");
        Needles.setFilter(TextureFilter.Linear,TextureFilter.Linear);
        // Needle frames are 190x222 cells on a grid with a 2-pixel gap. Columns start at x 0 and
        // 192, rows at y 0, 224 and 448, with y measured down from the sheet's top edge.
        NeedleUp = new TextureRegion(Needles, 0, 0, 190, 222);
        NeedleMiddleUp = new TextureRegion(Needles, 0, 224, 190, 222);
        NeedleMiddle = new TextureRegion(Needles, 192, 0, 190, 222);
        NeedleMiddleDown = new TextureRegion(Needles, 192, 224, 190, 222);
        NeedleDown = new TextureRegion(Needles, 192, 448, 190, 222);
        LieTruth = loadTexture("data/lietruth.png");
        LieTruth.setFilter(TextureFilter.Linear,TextureFilter.Linear);
        // Truth and Lie are full 480x800 frames side by side, the second starting at x 500. Text
        // is a 480x174 strip below them at y 850.
        Truth = new TextureRegion(LieTruth, 0, 0, 480, 800);
        Lie = new TextureRegion(LieTruth, 500, 0, 480, 800);
        Text = new TextureRegion(LieTruth, 0, 850, 480, 174);
        Lines = loadTexture("data/lines.png");
        Lines.setFilter(TextureFilter.Linear,TextureFilter.Linear);
        // Four 334x64 strips are stacked with no gap, each starting 64 pixels below the one
        // before.
        Line1 = new TextureRegion(Lines, 0, 0, 334, 64);
        Line2 = new TextureRegion(Lines, 0, 64, 334, 64);
        Line3 = new TextureRegion(Lines, 0, 128, 334, 64);
        Line4 = new TextureRegion(Lines, 0, 192, 334, 64);
        TruthSound = Gdx.audio.newSound(Gdx.files.internal("data/true.ogg"));
        LieSound = Gdx.audio.newSound(Gdx.files.internal("data/false.ogg"));
        ScanSound = Gdx.audio.newSound(Gdx.files.internal("data/scan.ogg"));

    }

    /**
     * Volume 1 is full volume. The id that play returns is dropped, so this instance can't be
     * stopped or changed later.
     */
    public static void playSound(Sound sound) {
        sound.play(1);
    }


}
