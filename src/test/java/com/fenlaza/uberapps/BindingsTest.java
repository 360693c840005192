/*
 * Lists every compiled view-binding class in the build output and calls each one's static
 * inflate(LayoutInflater) by reflection against a themed AppCompat activity. Each failure is
 * collected instead of thrown, so one run reports every broken layout at once.
 */
package com.fenlaza.uberapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Build job: every layout inflates through its binding class, with each bound view present and of its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // a FragmentActivity host, as the screens are, so that <fragment> tags inflate
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set before setup(), which creates the activity, so the inflater taken from it carries
        // the app theme that the layouts' attributes resolve against.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        File dir = new File("target/classes/com/fenlaza/uberapps/databinding");
        // The path is relative to the working directory, and list returns null when the directory
        // is absent, which the next assertion reports.
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class"));
        // Requiring a minimum count keeps an empty or partly built directory from passing with
        // nothing checked.
        assertTrue("binding classes compiled", names != null && names.length >= 108);
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName("com.fenlaza.uberapps.databinding." + name.replace(".class", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                assertTrue(binding.getRoot() != null);
            } catch (InvocationTargetException e) {
                failed.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // The message joins every failure one per line, so this single assertion shows them all.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
