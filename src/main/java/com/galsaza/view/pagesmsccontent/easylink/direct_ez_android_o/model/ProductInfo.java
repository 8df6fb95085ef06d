/*
 * Describes a speaker model for the device-setup flow and builds lists of them from three sources:
 * a colon-delimited string-array skin resource, a JSON asset file, and hardcoded catalogs. Every
 * path fills the same public fields, and WPS image names are always turned into drawable ids
 * through SkinResourcesID before being stored, while the other image fields stay as name strings.
 * The string-array and JSON paths leave productWpsImages null when no images are given, whereas
 * the hardcoded methods always assign a list, possibly empty. All methods are static and share no
 * mutable state, so each call builds fresh objects.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.model;

import android.content.res.AssetManager;

import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
    public String productName;
    public String productImage;
    public String productSSID;
    /**
     * Stored as a drawable name, not a resource id; some hardcoded catalogs set it to an empty
     * string instead of leaving it null.
     */
    public String productSSIDImage;
    /**
     * Defaults to an empty string, unlike the other text fields which stay null until set; only
     * the JSON path ever assigns it.
     */
    public String brandName = "";
    /**
     * Filled from the fifth colon field, from the JSON key productProject, or as a literal in the
     * first two hardcoded catalogs; the JSON path also uses it to filter entries.
     */
    public String project;
    public String alexaGif;
    public String wpsText;
    /**
     * Holds resolved drawable ids, not names; it may be null from the string-array and JSON paths
     * when no images are listed, but the hardcoded methods always assign a list.
     */
    public List<Integer> productWpsImages;//drawable
    /**
     * DIRECTLINK or BLELINK in the hardcoded catalogs that set it, any string from JSON, and null
     * from the string-array path and the first two catalogs.
     */
    public String setupMode;

    /**
     * Possible setupMode values; the hardcoded catalogs here assign DIRECTLINK and BLELINK.
     */
    public static final String EASYLINK = "easylink";
    public static final String DIRECTLINK = "directlink";
    public static final String BLELINK = "blelink";

    /**
     * Reads the string-array skin resource named key and turns each element into a ProductInfo,
     * dropping elements parseProduct rejects.
     */
    public static List<ProductInfo> getProducts(String key) {
        String[] infos = SkinResourcesUtils.getStringArray(key);
        List<ProductInfo> results = new ArrayList<ProductInfo>();
        // A missing or empty array yields an empty list, never null, so callers can iterate
        // without a check.
        if (infos == null || infos.length == 0) {
            return results;
        }
        for (int i = 0; i < infos.length; i++) {
            ProductInfo model = parseProduct(infos[i]);
            if (model != null) {
                results.add(model);
            }
        }
        return results;
    }

    /**
     * Assigns fields by position after splitting on ':': name, image, SSID, SSID image, project,
     * then a comma list of WPS drawable names. For example "X:img:NET" fills only the first three
     * fields and leaves the rest null; parts past the sixth are ignored. Returns null only for a
     * null or empty string.
     */
    private static ProductInfo parseProduct(String productString) {
        if (productString == null || productString.length() == 0) {
            return null;
        }
        // String.split drops trailing empty parts, so "X:img::" yields two parts, not four; an
        // empty middle part as in "X::NET" still keeps positions aligned and sets productImage to
        // an empty string.
        String[] strings = productString.split(":");
        if (strings == null) {
            return null;
        }

        ProductInfo model = new ProductInfo();
        for (int i = 0; i < strings.length; i++) {
            if (i == 0) {
                model.productName = strings[i];
            } else if (i == 1) {
                model.productImage = strings[i];
            } else if (i == 2) {
                model.productSSID = strings[i];
            } else if (i == 3) {
                model.productSSIDImage = strings[i];
            } else if (i == 4) {
                model.project = strings[i];
            } else if (i == 5) {
                // Only this position is converted, into drawable ids; the other parts are stored
                // as raw strings.
                model.productWpsImages = parseWpsImages(strings[i]);
            }
        }
        return model;
    }

    /**
     * Turns a comma list of drawable names into resource ids in the same order, e.g. "a,b" gives
     * the ids of a and b; a null or empty input returns null rather than an empty list, so callers
     * must handle null.
     */
    private static List<Integer> parseWpsImages(String images) {
        if (images == null || images.length() == 0) {
            return null;
        }
        String[] strings = images.split(",");
        if (strings == null || strings.length <= 0) {
            return null;
        }
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < strings.length; i++) {
            // No presence check happens here, unlike the hasDrawable guards in the hardcoded
            // catalogs, so every name contributes whatever id SkinResourcesID returns for it.
            int resId = SkinResourcesID.getDrawableId(strings[i]);
            ids.add(resId);
        }

        return ids;
    }

    /**
     * Builds a fixed two-entry catalog in which both entries set project and leave setupMode null;
     * the first entry takes its name and SSID from localized skin strings rather than literals.
     */
    public static List<ProductInfo> getMuzoProducts() {
        List<ProductInfo> muzoProducts = new ArrayList<ProductInfo>();
        ProductInfo product = new ProductInfo();
        product.productName = SkinResourcesUtils.getString("title_dev_add");
        product.productSSID = SkinResourcesUtils.getString("Device_name_header");
        product.productSSIDImage = "deviceaddflow_directlyconnecthint_001";
        List<Integer> wpsImages = new ArrayList<>();
        // Each image is added only if the current skin has that drawable, so the list holds zero
        // to three ids and a skipped image shifts the later ones forward.
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_001")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_001"));
        }
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_002")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_002"));
        }
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_003")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_003"));
        }
        product.productWpsImages = wpsImages;
        product.project = "a31imuzobox";
        muzoProducts.add(product);

        // A new object and a new wpsImages list are created so the second entry shares no state
        // with the first, which is already in the result list.
        product = new ProductInfo();
        product.productName = "BUSH";
        product.productSSID = "B100ALF";
        product.productSSIDImage = "deviceaddflow_directlyconnecthint_002";
        wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("device_wps_001_bush")) {
            wpsImages.add(SkinResourcesID.getDrawableId("device_wps_001_bush"));
        }
        if (SkinResourcesUtils.hasDrawable("device_wps_002_bush")) {
            wpsImages.add(SkinResourcesID.getDrawableId("device_wps_002_bush"));
        }
        if (SkinResourcesUtils.hasDrawable("device_wps_003_bush")) {
            wpsImages.add(SkinResourcesID.getDrawableId("device_wps_003_bush"));
        }
        product.productWpsImages = wpsImages;
        product.project = "BUSH_31326";
        muzoProducts.add(product);


        return muzoProducts;
    }

    /**
     * Same pattern with two entries, each getting at most one WPS image depending on whether its
     * drawable exists.
     */
    public static List<ProductInfo> getFabriqProducts() {
        List<ProductInfo> fabriqProducts = new ArrayList<ProductInfo>();
        ProductInfo product = new ProductInfo();
        product.productName = "CHORUS";
        product.productSSID = "Fabriq Chorus";
        product.productSSIDImage = "deviceaddflow_directlyconnecthint_001";
        List<Integer> wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_001_fabriq_1")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_001_fabriq_1"));
        }
        product.productWpsImages = wpsImages;
        product.project = "DOSS_FabriqChorus";
        fabriqProducts.add(product);

        product = new ProductInfo();
        product.productName = "RIFF";
        product.productSSID = "Fabriq";
        product.productSSIDImage = "deviceaddflow_directlyconnecthint_002";
        wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_001_fabriq")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_001_fabriq"));
        }
        product.productWpsImages = wpsImages;
        product.project = "WB_22_FABRIQ";
        fabriqProducts.add(product);


        return fabriqProducts;
    }

    /**
     * Two entries that set setupMode instead of project, so project stays null; the first uses
     * DIRECTLINK and the second BLELINK.
     */
    public static List<ProductInfo> getPanthoneProducts() {
        List<ProductInfo> fabriqProducts = new ArrayList<ProductInfo>();
        ProductInfo product = new ProductInfo();
        product.productName = "Pantheone | V1";
        product.productSSID = "Pantheone_V1";
        product.productSSIDImage = "";
        List<Integer> wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_001")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_001"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_003")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_003"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = DIRECTLINK;
        fabriqProducts.add(product);

        product = new ProductInfo();
        product.productName = "Pantheone | V2";
        product.productSSID = "Pantheone_V2";
        product.productSSIDImage = "";
        wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = BLELINK;
        fabriqProducts.add(product);


        return fabriqProducts;
    }

    /**
     * Two BLELINK entries built like the previous catalog, with an empty productSSIDImage and no
     * project.
     */
    public static List<ProductInfo> getRobertsRadio() {
        List<ProductInfo> fabriqProducts = new ArrayList<ProductInfo>();
        ProductInfo product = new ProductInfo();
        product.productName = "Forte";
        product.productSSID = "Forte";
        product.productSSIDImage = "";
        List<Integer> wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_001")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_001"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_003")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_003"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = BLELINK;
        fabriqProducts.add(product);

        product = new ProductInfo();
        product.productName = "Revival Icon";
        product.productSSID = "Revival Icon";
        product.productSSIDImage = "";
        wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = BLELINK;
        fabriqProducts.add(product);


        return fabriqProducts;
    }

    /**
     * Five entries in which the first uses BLELINK and the other four DIRECTLINK; none of them
     * sets project.
     */
    public static List<ProductInfo> getElipsonProduct() {
        List<ProductInfo> fabriqProducts = new ArrayList<ProductInfo>();
        ProductInfo product = new ProductInfo();
        product.productName = "Wiim Mini";
        product.productSSID = "WiiM_Mini";
        product.productSSIDImage = "";
        List<Integer> wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_001")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_001"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("deviceaddflow_wpstips_003")) {
            wpsImages.add(SkinResourcesID.getDrawableId("deviceaddflow_wpstips_003"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = BLELINK;
        fabriqProducts.add(product);

        product = new ProductInfo();
        product.productName = "W35";
        product.productSSID = "W35";
        product.productSSIDImage = "";
        wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = DIRECTLINK;
        fabriqProducts.add(product);

        product = new ProductInfo();
        product.productName = "Connect Wi-Fi Receiver";
        product.productSSID = "Connect Wi-Fi Receiver";
        product.productSSIDImage = "";
        wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = DIRECTLINK;
        fabriqProducts.add(product);

        product = new ProductInfo();
        product.productName = "Connect 250";
        product.productSSID = "Connect 250";
        product.productSSIDImage = "";
        wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = DIRECTLINK;
        fabriqProducts.add(product);


        product = new ProductInfo();
        product.productName = "W35+";
        product.productSSID = "W35+";
        product.productSSIDImage = "";

        wpsImages = new ArrayList<>();
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        if (SkinResourcesUtils.hasDrawable("setup_icon_device_indicator_not")) {
            wpsImages.add(SkinResourcesID.getDrawableId("setup_icon_device_indicator_not"));
        }
        product.productWpsImages = wpsImages;
        product.setupMode = DIRECTLINK;
        fabriqProducts.add(product);

        return fabriqProducts;
    }

    public static String getAlexaGif(DeviceItem deviceItem) {
        return null;
    }

    /**
     * Asset read by getProducts(); it has to sit at the root of the assets folder, because
     * hasSpeakerListFile lists only the root path.
     */
    public static final String SPEAKER_FILE_NAME = "speakerlist.json";

    /**
     * Loads products from the JSON asset; the result is an empty list when the asset is absent,
     * when reading throws IOException, or when the text is not a JSON array.
     */
    public static List<ProductInfo> getProducts() {
        List<ProductInfo> results = new ArrayList<>();

        // Checking first lets a missing asset return an empty list before any open call is
        // attempted.
        if (!hasSpeakerListFile()) {
            return results;
        }

        // Relies on ZentaliaApplication.me being set, so this must run after the application
        // object exists.
        AssetManager assetManager = ZentaliaApplication.me.getAssets();
        InputStream open = null;
        try {
            open = assetManager.open(SPEAKER_FILE_NAME);
            int size;
            // The buffer is sized from available() and filled by a single read call before the
            // bytes are decoded as UTF-8.
            size = open.available();
            byte[] buffer = new byte[size];
            open.read(buffer);

            String text = new String(buffer, "utf8");
            results = parseProductInfos(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                open.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    /**
     * Scans the asset root listing for an exact, case-sensitive name match; an IOException or a
     * null listing both give false.
     */
    public static boolean hasSpeakerListFile() {
        AssetManager assetManager = ZentaliaApplication.me.getAssets();
        try {
            String[] files = assetManager.list("");
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].equals(SPEAKER_FILE_NAME)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses a JSON array of objects in order. A JSONException at any element, such as one that is
     * not an object, ends the loop and returns the entries gathered so far, so a bad element
     * truncates the result rather than emptying it.
     */
    private static List<ProductInfo> parseProductInfos(String json) {
        List<ProductInfo> results = new ArrayList<>();
        try {
            // The top level must be a JSON array; an object or malformed text throws here, and the
            // method returns an empty list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ProductInfo info = parseProductInfo(array.getJSONObject(i));
                if (info == null) {
                    continue;
                }
                // Entries whose project the DeviceProperty isFan714811 check accepts are left out
                // of the result.
                if (DeviceProperty.HOMEWERKSMIRRORPRODUCT.isFan714811(info.project)) {
                    continue;
                }

                results.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Copies each known key only when present, so absent keys keep the field defaults: null, or an
     * empty string for brandName. The key productProject fills project and productWPS fills
     * productWpsImages. A null object returns a ProductInfo with all defaults, and a productWPS
     * value that is not an array throws JSONException to the caller.
     */
    private static ProductInfo parseProductInfo(JSONObject object) throws JSONException {
        ProductInfo info = new ProductInfo();
        if (object == null) {
            return info;
        }

        if (object.has("productName")) {
            info.productName = object.getString("productName");
        }
        if (object.has("brandName")) {
            info.brandName = object.getString("brandName");
        }
        if (object.has("productImage")) {
            info.productImage = object.getString("productImage");
        }
        if (object.has("productSSID")) {
            info.productSSID = object.getString("productSSID");
        }
        if (object.has("productSSIDImage")) {
            info.productSSIDImage = object.getString("productSSIDImage");
        }
        if (object.has("productProject")) {
            info.project = object.getString("productProject");
        }
        if (object.has("alexaGif")) {
            info.alexaGif = object.getString("alexaGif");
        }
        if (object.has("wpsText")) {
            info.wpsText = object.getString("wpsText");
        }
        if (object.has("productWPS")) {
            JSONArray array = object.getJSONArray("productWPS");
            info.productWpsImages = parseWpsImages(array);
        }
        if (object.has("setupMode")) {
            info.setupMode = object.getString("setupMode");
        }

        return info;
    }

    /**
     * Reads each element as a string and resolves it to a drawable id in order; an empty array
     * yields null, leaving productWpsImages null just as when the key is absent.
     */
    private static List<Integer> parseWpsImages(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) {
            return null;
        }
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < array.length(); i++) {
            String name = array.getString(i);
            result.add(SkinResourcesID.getDrawableId(name));
        }
        return result;
    }

}
