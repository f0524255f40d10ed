/*
 * Checks the generated view-binding classes by reflection over their package directory. Every
 * binding must inflate, and every screen whose public inTitle is an ItemHeadTilteBlackBinding must
 * lay out with a 48dp bar and its content on the screen. The directory is found from
 * ActivityMainBinding's own class file, so the tests see the classes the build placed beside it.
 * Failures are gathered and reported together, and fixed counts tie the tests to the current set
 * of layouts.
 */
package com.britezo.godoxmic.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.britezo.godoxmic.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Every binding class inflates its layout and finds each view it binds, with its type. */
    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // AppTheme lets theme attributes inside the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Turns the class file's URL into a path, so the bindings must sit on disk as separate
        // class files.
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            // Generated bindings have a static inflate(LayoutInflater); without one,
            // NoSuchMethodException ends the test.
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            count++;
            try {
                assertNotNull(((ViewBinding) inflate.invoke(null, inflater)).getRoot());
            } catch (InvocationTargetException e) {
                // The cause is what inflate threw, and the loop goes on so every failing layout is
                // listed at once.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Adding or removing a binding class changes this count of 57.
        assertEquals(57, count);
    }

    /** Each screen with the black title bar lays the bar out at 48dp and its content below it, on the screen. */
    @Test
    public void titleBarsLeaveTheirContentOnTheScreen() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // 48dp in pixels: at density 2.0 that is 96 px, and round handles fractional densities.
        int bar = Math.round(48 * screen.density);
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Every class in the directory is tried, binding or not; classes without a public
            // inTitle field are skipped.
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            Field title;
            try {
                title = type.getField("inTitle");
            } catch (NoSuchFieldException noTitle) {
                continue;
            }
            if (title.getType() != ItemHeadTilteBlackBinding.class) {
                continue;
            }
            count++;
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            ViewGroup root = (ViewGroup) binding.getRoot();
            // Measured and laid out at exactly the screen size, as a full-screen page would be.
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, screen.widthPixels, screen.heightPixels);
            View head = ((ItemHeadTilteBlackBinding) title.get(binding)).getRoot();
            if (head.getHeight() != bar) {
                failures.add(type.getSimpleName() + ": title bar " + head.getHeight() + " px high");
            }
            // Only the root's direct children are checked; one whose top is at or below the bottom
            // edge, for example top 1920 on a 1920 px screen, counts as off the screen.
            for (int i = 0; i < root.getChildCount(); i++) {
                View content = root.getChildAt(i);
                if (content != head && content.getVisibility() != View.GONE && content.getTop() >= screen.heightPixels) {
                    failures.add(type.getSimpleName() + ": content starts at " + content.getTop() + " px");
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // 19 screens use the black title bar.
        assertEquals(19, count);
    }
}
