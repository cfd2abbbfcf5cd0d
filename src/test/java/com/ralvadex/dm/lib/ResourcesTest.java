package com.ralvadex.dm.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout of src/main/res inflates, and every data-binding layout carries the root tag that
 * DataBinderMapperImpl checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private static List<String> layoutNames() {
        List<String> names = new ArrayList<>();
        for (String f : new File("src/main/res/layout").list()) {
            names.add(f.substring(0, f.length() - ".xml".length()));
        }
        names.sort(null);
        return names;
    }

    private static int layoutId(String name) throws Exception {
        return R.layout.class.getField(name).getInt(null);
    }

    /** As BaseActivity does before it shows a layout that holds a map view. */
    @Before
    public void startMaps() {
        com.mapbox.mapboxsdk.Mapbox.getInstance(themed(), "pk.test");
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        Map<String, String> failed = new TreeMap<>();
        int inflated = 0;
        for (String name : layoutNames()) {
            try {
                View root = inflate(inflater, name);
                assertNotNull(name, root);
                inflated++;
            } catch (Throwable t) {
                Throwable root = t;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                failed.put(name, t + " <- " + root);
            }
        }
        assertEquals("layouts that fail to inflate", new TreeMap<String, String>(), failed);
        assertTrue(inflated > 0);
    }

    @Test
    public void rawConfigCountriesAndFontLoad() throws Exception {
        Context context = themed();
        com.google.gson.JsonObject config = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
                context.getResources().openRawResource(RawResources.appConfig))).getAsJsonObject();
        assertTrue(config.getAsJsonObject("app").has("features"));
        assertTrue(config.getAsJsonObject("app").has("menu"));
        com.google.gson.JsonArray countries = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
                context.getResources().openRawResource(RawIds.countries))).getAsJsonArray();
        assertTrue(countries.size() > 200);
        assertNotNull(countries.get(0).getAsJsonObject().get("dialCode"));
        assertNotNull(androidx.core.content.res.ResourcesCompat.getFont(context, FontIds.defaultFont));
        assertEquals("", context.getString(StringIds.protectedConfig));
    }

    /** The layouts that DataBinderMapperImpl maps (its "layout/<name>_0" keys). */
    private static List<String> dataBindingLayouts() throws Exception {
        String mapper = new String(java.nio.file.Files.readAllBytes(
                new File("src/main/java/com/ralvadex/dm/lib/DataBinderMapperImpl.java").toPath()));
        java.util.Set<String> names = new java.util.TreeSet<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"layout/(\\w+)_0\"").matcher(mapper);
        while (m.find()) {
            names.add(m.group(1));
        }
        return new ArrayList<>(names);
    }

    @Test
    public void dataBindingLayoutsCarryTheirRootTag() throws Exception {
        List<String> names = dataBindingLayouts();
        assertEquals(76, names.size());
        for (String name : names) {
            android.content.res.XmlResourceParser p = themed().getResources().getLayout(layoutId(name));
            while (p.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {
            }
            assertEquals(name, "layout/" + name + "_0", p.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"));
        }
    }

    @Test
    public void everyDataBindingLayoutBinds() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        Map<String, String> failed = new TreeMap<>();
        for (String name : dataBindingLayouts()) {
            try {
                assertNotNull(name, androidx.databinding.DataBindingUtil.inflate(inflater, layoutId(name), new FrameLayout(themed()), false));
            } catch (Throwable t) {
                failed.put(name, String.valueOf(t));
            }
        }
        assertEquals("data-binding layouts that fail to bind", new TreeMap<String, String>(), failed);
    }

    /**
     * A bare View with wrap_content height takes all the height its parent has left, so the views
     * after it are pushed off the screen (in a scrolling column it takes its minimum height).
     */
    @Test
    public void noBareViewTakesTheRestOfItsParent() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        List<String> found = new ArrayList<>();
        for (String name : layoutNames()) {
            bareViews(name, inflate(inflater, name), false, found);
        }
        assertEquals("bare Views with wrap_content height", new ArrayList<String>(), found);
    }

    /** Inflates a layout as its user does: a <merge> layout into a parent (the parent is returned), any other unattached. */
    private View inflate(LayoutInflater inflater, String name) throws Exception {
        FrameLayout parent = new FrameLayout(themed());
        try (android.content.res.XmlResourceParser xml = themed().getResources().getLayout(layoutId(name))) {
            while (xml.next() != org.xmlpull.v1.XmlPullParser.START_TAG) {
            }
            if ("merge".equals(xml.getName())) {
                return inflater.inflate(layoutId(name), parent, true);
            }
        }
        return inflater.inflate(layoutId(name), parent, false);
    }

    private static void bareViews(String layout, View v, boolean inScroll, List<String> found) {
        if (v.getClass() == View.class && !inScroll && v.getLayoutParams().height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) {
            found.add(layout + ": " + (v.getId() == View.NO_ID ? "no id" : v.getResources().getResourceEntryName(v.getId())));
        }
        if (v instanceof android.view.ViewGroup) {
            boolean scrolls = inScroll || v instanceof android.widget.ScrollView || v instanceof androidx.core.widget.NestedScrollView;
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                bareViews(layout, ((android.view.ViewGroup) v).getChildAt(i), scrolls, found);
            }
        }
    }

    /** Strings that the code formats with one value through a variable: a unit pattern, a label, LinkTextBuilder's text (one link). */
    private static final String FORMATTED_THROUGH_A_VARIABLE = "length_metric length_imperial weight_metric weight_imperial volume_metric"
            + " volume_imperial mileageHint colored_title_format enter_sms_format eula_agreement_text privacy_agreement_text"
            + " privacy_policy_agreement_text notice_text link_text eula_text";

    /**
     * Every string that the code formats with N values (getString(id, ...), String.format(getString(id), ...),
     * String.format(locale, getString(id), ...), getString(id).format(...)) holds at least N placeholders,
     * so that each value shows.
     */
    @Test
    public void formattedStringsHoldAPlaceForEachValue() throws Exception {
        Map<String, Integer> values = new TreeMap<>();
        for (String id : FORMATTED_THROUGH_A_VARIABLE.split(" ")) {
            values.put(id, 1);
        }
        java.util.regex.Pattern call = java.util.regex.Pattern.compile("(String\\s*\\.format\\(\\s*(?:(?!getString)[\\w.]+(?:\\(\\))?\\s*,\\s*)?[\\w.()]*?)?"
                + "getString\\(\\s*(?:StringRes|StringIds|R\\.string)\\.(\\w+)\\s*([,)])(\\s*\\.format\\(\\s*\\)?)?");
        List<java.nio.file.Path> sources;
        try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(new File("src/main/java").toPath())) {
            sources = walk.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt")).collect(java.util.stream.Collectors.toList());
        }
        for (java.nio.file.Path f : sources) {
            String s = new String(java.nio.file.Files.readAllBytes(f));
            java.util.regex.Matcher m = call.matcher(s);
            while (m.find()) {
                int n = m.group(3).equals(",") ? 1 + commasUntilClose(s, m.end())
                        : m.group(1) != null ? commasUntilClose(s, m.end())
                        : m.group(4) != null && !m.group(4).endsWith(")") ? 1 + commasUntilClose(s, m.end()) : 0;
                values.merge(m.group(2), n, Math::max);
            }
        }
        values.values().removeIf(n -> n == 0);
        assertTrue(values.size() > 100);
        Map<String, String> short_ = new TreeMap<>();
        for (Map.Entry<String, Integer> e : values.entrySet()) {
            String text = themed().getResources().getString(R.string.class.getField(e.getKey()).getInt(null));
            java.util.regex.Matcher p = java.util.regex.Pattern.compile("%(\\d+\\$)?[sd]").matcher(text);
            int places = 0;
            while (p.find()) {
                places++;
            }
            if (places < e.getValue()) {
                short_.put(e.getKey(), e.getValue() + " values, text: " + text);
            }
        }
        assertEquals("strings with fewer placeholders than values", new TreeMap<String, String>(), short_);
    }

    /** The commas at the call's own depth from position i until the call closes. */
    private static int commasUntilClose(String s, int i) {
        int depth = 0;
        int commas = 0;
        for (; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                i = s.indexOf('"', i + 1);
            } else if (c == '(' || c == '[' || c == '{') {
                depth++;
            } else if (c == ')' || c == ']' || c == '}') {
                if (depth-- == 0) {
                    return commas;
                }
            } else if (c == ',' && depth == 0) {
                commas++;
            }
        }
        return commas;
    }
}
