/*
 * Drives the app through its first and second start under Robolectric and records each screen.
 * main starts the server replacement and runs the Run test through JUnitCore, exiting with 0 or 1.
 * The test walks through splash, guide, log-in and home. It calls next to build whichever Activity
 * the previous one started, then show to wait, draw the window and any showing dialog to a PNG,
 * and print the visible texts. A counter shared across show calls numbers the pictures in order.
 */
package com.unicom.tianmaxing;

import static com.unicom.tianmaxing.Ui.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.unicom.tianmaxing.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * Starts the app as a user first meets it: the server replacement, then the manifest's application
 * and launcher under Robolectric. It follows the route the code takes (splash, the guide on a first
 * run, log-in without a token, home once logged in, and home straight from the splash on the next
 * start), prints what each screen shows and saves its picture as target/start/N-name.png.
 */
public class StartApp {

    /**
     * The server starts before JUnitCore runs the test, and each failure's stack trace is printed
     * before the exit code reports the outcome.
     */
    public static void main(String[] args) {
        BackendServer.start();
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics make View.draw produce real pixels. The qualifiers fix a 360 by 640 dp
     * screen at density 2, which is 720 by 1280 px.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {

        private Application app;
        private int screen;

        @Test
        public void start() throws IOException {
            app = RuntimeEnvironment.getApplication();
            // Grants the permissions in StartTest.ASKED before the splash starts, so the app finds
            // them already granted.
            shadowOf(app).grantPermissions(StartTest.ASKED);

            Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            show("splash", splash);
            Activity guide = next();
            show("guide", guide);
            // The guide's latest dialog is agreed to before paging. setCurrentItem(2, false) then
            // jumps straight to the third page without a smooth scroll.
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
            ((ViewPager) guide.findViewById(R.id.vp_welcome)).setCurrentItem(2, false);
            show("guide-last-page", guide);
            click(guide.getWindow().getDecorView(), "立即体验");

            Activity login = next();
            show("login", login);
            ((EditText) login.findViewById(com.mr.library_login.R.id.et_user_name)).setText("zhangsan");
            ((EditText) login.findViewById(com.mr.library_login.R.id.et_password_name)).setText("Abc12345");
            // After the fields are filled in, this click starts the next screen, which next waits
            // for.
            click(login.getWindow().getDecorView(), "登录");
            show("home", next());

            System.out.println("== next start, with the token saved ==");
            // A second splash on the same application, now holding the saved token, leads straight
            // to home without the guide or log-in.
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            show("home-on-next-start", next());
        }

        /** The screen the app started last, once its answers from the server have come. */
        private Activity next() {
            // A one-element array lets the lambda hand the intent out. await keeps idling the main
            // looper until an Activity start is recorded.
            Intent[] intent = new Intent[1];
            Backend.await(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
            try {
                // The Activity is built from the recorded intent, so its extras reach the new
                // screen. A class name that does not load becomes an IllegalStateException.
                Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, intent[0]).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Lets the screen's requests answer, then prints its texts and saves its picture. */
        private void show(String name, Activity activity) throws IOException {
            // Waiting a fixed two seconds while the looper idles gives the screen's requests time
            // to answer.
            long until = System.currentTimeMillis() + 2000;
            Backend.await(() -> System.currentTimeMillis() > until);
            View root = activity.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            root.draw(canvas);
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is drawn over the screen: the canvas is dimmed with translucent
            // black and the dialog's view is centred. Its texts follow a [dialog] marker.
            if (dialog != null && dialog.isShowing()) {
                View box = dialog.getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
                box.draw(canvas);
                texts.add("[dialog]");
                texts(box, texts);
            }
            // The counter is incremented before use, so files are numbered from 1 in the order the
            // screens are shown.
            File file = new File("target/start", ++screen + "-" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> " + file);
            System.out.println("   " + String.join(" | ", texts));
        }

        /**
         * Collects the text of each shown TextView depth-first, with newlines flattened to spaces;
         * hidden subtrees are skipped entirely.
         */
        private static void texts(View view, List<String> out) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                // A pager lays its pages side by side, so the page on screen is the child whose
                // left edge equals the pager's scroll offset.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    // of a pager, only the page on screen
                    if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                        texts(child, out);
                    }
                }
            }
        }
    }
}
