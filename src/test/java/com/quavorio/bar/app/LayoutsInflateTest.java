package com.quavorio.bar.app;

import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Inflates every layout of src/main/res/layout in an activity of the app's theme, through data binding
 * (which binds the data binding layouts by their tags) and then through the layout's view binding class,
 * if it has one; fails on the first layout that throws.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.create(); // hosts the fragments that <fragment> and FragmentContainerView add
        LayoutInflater inflater = LayoutInflater.from(activity);
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        for (String file : files) {
            String name = file.substring(0, file.indexOf('.'));
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                FrameLayout parent = new FrameLayout(activity);
                boolean merge = isMerge(activity.getResources().getLayout(id));
                // Inflated once: a second copy of a layout's <fragment> would clash with the first's id.
                DataBindingUtil.inflate(inflater, id, parent, true);
                View root = merge ? parent : parent.getChildAt(0);
                // Where both packages hold a view binding of this name and they disagree, the layout binds through one.
                Throwable unbound = null;
                for (Class<?> binding : viewBindings(name)) {
                    try {
                        binding.getMethod("bind", View.class).invoke(null, root);
                        unbound = null;
                        break;
                    } catch (InvocationTargetException e) {
                        if (unbound == null) unbound = e;
                    }
                }
                if (unbound != null) throw unbound;
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                throw new AssertionError("layout " + name + ": " + cause, cause);
            }
        }
    }

    /**
     * Each layout, its root measured and laid out at a phone's size (1080x2340 px at 440 dpi), gives a non-zero size to
     * every view it shows (visible, and all its parents) that holds a text or a picture.
     */
    @Test
    @Config(qualifiers = "w392dp-h850dp-440dpi")
    public void everyLayoutGivesItsTextsAndPicturesASize() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        List<String> unseen = new ArrayList<>();
        for (String file : files) {
            String name = file.substring(0, file.indexOf('.'));
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            FrameLayout parent = new FrameLayout(activity);
            inflater.inflate(id, parent, true);
            View root = isMerge(activity.getResources().getLayout(id)) ? parent : parent.getChildAt(0);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
            collectUnseen(name, root, unseen);
        }
        if (!unseen.isEmpty()) {
            throw new AssertionError(unseen.size() + " views hold a text or a picture but have no size:\n"
                    + String.join("\n", unseen));
        }
    }

    /**
     * No row of a list fills the list: each layout that the build's list adapters inflate as rows has a root that does
     * not match its parent's height. The rows are the layouts that R.layout.NAME or a NAMEBinding class names in a
     * source file of a list adapter, a view holder or a row type factory (file names holding Adapter, ViewHolder or
     * TypeFactory); the layouts that the adapters the build hands to a ViewPager2 name are pages, which fill the pager,
     * and stay out.
     */
    @Test
    public void listRowsDoNotFillTheList() throws Exception {
        Set<String> pagers = Set.of("AuraCastGuideAdapter", "BaseMomentAdapter", "DevPersonalListeningViewPager2Adapter",
                "HomeTabAdapter", "MomentV1Adapter", "MomentV2Adapter", "MultiRoomViewPager2Adapter",
                "OOBEOtaTutorialAdapter", "PageAdapter", "PagerAdapter", "PlacementAdapter");
        Pattern named = Pattern.compile("R\\.layout\\.(\\w+)|\\b([A-Z]\\w*)Binding\\b");
        Set<String> rows = new TreeSet<>();
        Set<String> pages = new TreeSet<>();
        try (Stream<Path> sources = Files.walk(Paths.get("src/main/java"))) {
            for (Path source : (Iterable<Path>) sources::iterator) {
                String name = source.getFileName().toString().replaceFirst("\\.(java|kt)$", "");
                if (!name.matches(".*(Adapter|ViewHolder|TypeFactory).*")
                        || name.equals(source.getFileName().toString()) || source.toString().contains("databinding")) {
                    continue;
                }
                Matcher m = named.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
                while (m.find()) {
                    (pagers.contains(name) ? pages : rows).add(m.group(1) != null ? m.group(1)
                            : m.group(2).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase());
                }
            }
        }
        rows.removeAll(pages);
        List<String> filling = new ArrayList<>();
        for (String row : rows) {
            File layout = new File("src/main/res/layout", row + ".xml");
            if (layout.exists() && "match_parent".equals(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(layout).getDocumentElement().getAttribute("android:layout_height"))) {
                filling.add(row);
            }
        }
        if (!filling.isEmpty()) {
            throw new AssertionError(filling.size() + " list rows match the list's height: " + filling);
        }
    }

    private static void collectUnseen(String layout, View view, List<String> unseen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean holds = view instanceof TextView ? ((TextView) view).getText().length() > 0
                : view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (holds && (view.getWidth() == 0 || view.getHeight() == 0)) {
            String id = view.getId() == View.NO_ID ? String.valueOf(view.getTag())
                    : view.getResources().getResourceEntryName(view.getId());
            unseen.add(layout + ": " + id + " (" + view.getClass().getSimpleName() + ") " + view.getWidth() + "x"
                    + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectUnseen(layout, ((ViewGroup) view).getChildAt(i), unseen);
            }
        }
    }

    private static boolean isMerge(XmlResourceParser parser) throws Exception {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // skips to the root element
        }
        return "merge".equals(parser.getName());
    }

    /**
     * The view binding classes of the layout (act_about_device: ActAboutDeviceBinding); none when the app binds the
     * layout through data binding (bound above), not through a library's view binding of the same name.
     */
    private static List<Class<?>> viewBindings(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        List<Class<?>> found = new ArrayList<>();
        for (String pkg : new String[] {"com.galsaza.databinding.", "com.quavorio.bar.app.databinding."}) {
            try {
                Class<?> c = Class.forName(pkg + name + "Binding");
                if (androidx.databinding.ViewDataBinding.class.isAssignableFrom(c)) {
                    return new ArrayList<>();
                }
                if (ViewBinding.class.isAssignableFrom(c)) {
                    found.add(c);
                }
            } catch (ClassNotFoundException e) {
                // no view binding of this name in this package
            }
        }
        return found;
    }
}
