/*
 * Starts MainActivity directly, without AppTestBase's paused executor. It checks Home's title and
 * testament buttons, saves a picture of the screen, and checks that Home survives a turn into a
 * short portrait screen.
 */
package com.valneren.marathi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * NATIVE graphics mode makes draw put real pixels into the bitmap, which the saved picture
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startsOnHomeWithBothTestaments() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View decor = activity.getWindow().getDecorView();
        Button oldTestament = decor.findViewById(R.id.oldtestament);
        Button newTestament = decor.findViewById(R.id.newtestament);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Buttons: " + oldTestament.getText() + " | " + newTestament.getText());
        assertEquals("Home", activity.getTitle().toString());
        assertEquals("जुना करार", oldTestament.getText().toString());
        assertEquals("नवा करार", newTestament.getText().toString());

        // setupActivity has already laid out the window, so the size is not zero; createBitmap
        // throws on zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        File screenshot = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }

    @Test
    @Config(qualifiers = "w340dp-h320dp-land")
    public void homeIsRebuiltOnRotationAndHidesThePictureOnAShortPortraitScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View decor = controller.get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, decor.findViewById(R.id.imageBible).getVisibility());
        // This goes from a 340 by 320 landscape screen to a 320 by 340 portrait one, the case in
        // which Home hides its picture.
        RuntimeEnvironment.setQualifiers("w320dp-h340dp-port");
        controller.configurationChange();
        // The page is looked up from the decor taken before the change, so the same window is
        // expected to stay.
        ViewGroup page = (ViewGroup) decor.findViewById(R.id.oldtestament).getParent();
        assertEquals(View.GONE, page.findViewById(R.id.imageBible).getVisibility());
        // Only one page sits in the container, so the rebuilt Home replaces the old one rather
        // than joining it.
        assertEquals(1, ((ViewGroup) page.getParent()).getChildCount());
        assertEquals("नवा करार", ((Button) page.findViewById(R.id.newtestament)).getText().toString());
    }
}
