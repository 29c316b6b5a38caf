/*
 * Runs the app from its launcher against a local ApiServer and records what the first two screens
 * show. start launches the app, records the launcher screen with its agreement dialog, accepts the
 * agreement, then records the screen the app opens next. The server is stopped in finally even
 * when a step fails. show writes each screen's texts and a PNG, using collect to walk the view
 * tree. NATIVE graphics mode makes draw paint real pixels for those pictures.
 */
package com.melvania.velrerex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.apiserver.ApiServer;

/**
 * Starts the program as a user does (README: "Starting the program"): the app's HTTP API is the
 * stand-in server on this machine; each screen's texts and picture go to target/screens.
 * Not part of the test run; start it with `mvn -q test -Dtest=StartDriver`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    /**
     * The path is relative to the working directory the run starts in.
     */
    private final File out = new File("target/screens");

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        // pointApp comes after start, as everywhere the server is used.
        server.pointApp();
        try {
            Activity start = Screens.launch();
            // The launcher's agreement is the newest dialog right after launch.
            AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
            show("1-launcher", start, agreement);
            // Accepting the agreement leads the app to start its next screen, which nextActivity
            // then picks up.
            agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Activity next = Screens.nextActivity();
            // The file name carries the next screen's class, so the output says which screen the
            // app reached.
            show("2-" + next.getClass().getSimpleName(), next, null);
        } finally {
            server.stop();
        }
    }

    /** Writes the screen's visible texts (the dialog's after the activity's) and a PNG of it. */
    private void show(String name, Activity activity, Dialog dialog) throws Exception {
        // Creates the folder on first use and keeps an existing one.
        out.mkdirs();
        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        collect(screen, texts);
        // Bitmap.createBitmap refuses a zero size, so a screen that has not been laid out still
        // gets a 1 by 1 picture.
        Bitmap picture = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            texts.append("-- dialog\n");
            collect(box, texts);
            // Centres the dialog over the screen. On a 1080 by 1920 screen, a 900 by 600 box moves
            // 90 across and 660 down.
            canvas.translate((picture.getWidth() - box.getWidth()) / 2f, (picture.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        // Texts are written as UTF-8, so non-ASCII labels survive in the file.
        Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen " + name + ":\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are collected as well. Empty
        // texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, depth first, so the texts follow the tree from top to
            // bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
