/*
 * Builds rows for a voice assistant language picker and turns locale codes into localized display
 * names and prompts. Every label comes from SkinResourcesUtils.getString by resource key. A row
 * built from a code alone gets a generic language name. A row built with a code and a country code
 * gets a name specific to that country and is marked itemType 1. A third constructor makes rows
 * with only a title and subtitle, with no language attached.
 */
package com.galsaza.model.alexa;

import com.zalsabex.SkinResourcesUtils;

public class AlexaLanItem {

    /**
     * Several constants share a value: LANG_EN_IE equals LANG_EN_GB, LANG_EN_NZ equals LANG_EN_AUT
     * and LANG_DE_AT equals LANG_DE_DE. The lookups below compare by value, so these aliases
     * resolve to the same label.
     */
    public static final String LANG_EN_US = "en-US";

    public static final String LANG_EN_GB = "en-GB";

    public static final String LANG_EN_IE = "en-GB";

    public static final String LANG_EN_IN = "en-IN";

    public static final String LANG_EN_CA = "en-CA";

    /**
     * Despite the EN in its name, this holds the code "fr-FR", and every French lookup below
     * matches on this constant.
     */
    public static final String LANG_EN_FR = "fr-FR";

    public static final String LANG_EN_AUT = "en-AU";

    public static final String LANG_EN_NZ = "en-AU";

    public static final String LANG_DE_DE = "de-DE";

    public static final String LANG_DE_AT = "de-DE";

    public static final String LANG_FR_CA = "fr-CA";

    public static final String LANG_IT_IT = "it-IT";

    public static final String LANG_JA_JP = "ja-JP";

    public static final String LANG_ES_ES = "es-ES";

    public static final String LANG_ES_MX = "es-MX";

    public static final String LANG_PT_BR = "pt-BR";

    public static final String LANG_HI_IN = "hi-IN";

    public static final String LANG_ES_US = "es-US";

    /**
     * Country display names paired with two-letter codes; only the _Code constants are used, as
     * the case labels in getLanguageNameByCountry.
     */
    public static final String Switzerland = "Switzerland";

    public static final String Switzerland_Code = "CH";

    public static final String Poland = "Poland";

    public static final String Poland_Code = "PL";

    public static final String Portugal = "Portugal";

    public static final String Portugal_Code = "PT";

    public static final String Netherlands = "Netherlands";

    public static final String Netherlands_Code = "NL";

    public static final String Finland = "Finland";

    public static final String Finland_Code = "FI";

    public static final String Peru = "Peru";

    public static final String Peru_Code = "PE";

    public static final String Sweden = "Sweden";

    public static final String Sweden_Code = "SE";

    public static final String United_Arab_Emirates = "United Arab Emirates";

    public static final String United_Arab_Emirates_Code = "AE";

    public static final String Turkey = "Turkey";

    public static final String Turkey_Code = "TR";

    public static final String Malaysia = "Malaysia";

    public static final String Malaysia_Code = "MY";

    public static final String Saudi_Arabia = "Saudi Arabia";

    public static final String Saudi_Arabia_Code = "SA";

    public static final String South_Korea = "South Korea";

    public static final String South_Korea_Code = "KR";

    public static final String Belgium = "Belgium";

    public static final String Belgium_Code = "BE";

    public static final String Chile = "Chile";

    public static final String Chile_Code = "CL";

    public static final String Philippines = "Philippines";

    public static final String Philippines_Code = "PH";

    public static final String Denmark = "Denmark";

    public static final String Denmark_Code = "DK";

    public static final String Costa_Rica = "Costa Rica";

    public static final String Costa_Rica_Code = "CR";

    public static final String Indonesia = "Indonesia";

    public static final String Indonesia_Code = "ID";

    public static final String Colombia = "Colombia";

    public static final String Colombia_Code = "CO";

    public static final String Argentina = "Argentina";

    public static final String Argentina_Code = "AR";

    public static final String Norway = "Norway";

    public static final String Norway_Code = "NO";

    public static final String Luxembourg = "Luxembourg";

    public static final String Luxembourg_Code = "LU";

    public static final String Singapore = "Singapore";

    public static final String Singapore_Code = "SG";

    /**
     * Display fields start as "" and are filled by the constructors; the title-only constructor
     * leaves lanValue null.
     */
    public String lanStr = "";

    public String lanHint = "";

    public String lanValue;

    /**
     * 0 for rows built from a code alone, 1 for rows built with a country, or any value passed to
     * the three-argument constructor.
     */
    public int itemType = 0;

    /**
     * Set only by the two-argument constructor and otherwise stays "".
     */
    public String country_code = "";

    public String title = "";

    public String sub_title = "";

    /**
     * The hint still uses the generic name from getLanguageHint, so a Swiss German row shows a
     * country-specific lanStr but a hint naming the general German label.
     */
    public AlexaLanItem(String value, String lan) {
        this.lanValue = value;
        itemType = 1;
        country_code = lan;
        lanStr = getLanguageNameByCountry(value, lan);
        lanHint = getLanguageHint(value);
    }

    public AlexaLanItem(String value) {
        this.lanValue = value;
        lanStr = getLanguageName(value);
        lanHint = getLanguageHint(value);
    }

    /**
     * Leaves lanValue null, so these rows carry no language code for the lookup methods.
     */
    public AlexaLanItem(String title, String sub_title, int itemType) {
        this.title = title;
        this.sub_title = sub_title;
        this.itemType = itemType;
    }

    /**
     * Returns shorter labels for en-US and en-GB only. Every other code falls through to the full
     * name from getLanguageName.
     */
    public static String getLanguageNameSimplified(String lan) {
        if (lan.equals(LANG_EN_US)) return SkinResourcesUtils.getString("alexa_English_US_");
        else if (lan.equals(LANG_EN_GB)) return SkinResourcesUtils.getString("alexa_English_UK_IE_");
        else return AlexaLanItem.getLanguageName(lan);
    }

    /**
     * Scans the codes in order with equals and returns the label for the first match. A null lan
     * throws NullPointerException, and an unlisted code such as "zz-ZZ" leaves temp at "".
     */
    public static String getLanguageName(String lan) {
        String temp = "";
        if (lan.equals(LANG_EN_US))
            temp = SkinResourcesUtils.getString("alexa_English__United_States_");
        else if (lan.equals(LANG_EN_GB))
            temp = SkinResourcesUtils.getString("alexa_English_United_Kingdom_Ireland_");
        else if (lan.equals(LANG_DE_DE))
            temp = SkinResourcesUtils.getString("alexa_Deutsch_Deutschland__sterreich_");
        else if (lan.equals(LANG_EN_CA))
            temp = SkinResourcesUtils.getString("alexa_Canada");
        else if (lan.equals(LANG_JA_JP))
            temp = SkinResourcesUtils.getString("adddevice_Japanese");
        else if (lan.equals(LANG_EN_IN))
            temp = SkinResourcesUtils.getString("alexa_English__India_");
        else if (lan.equals(LANG_EN_AUT))
            temp = SkinResourcesUtils.getString("alexa_English_Australia_New_Zealand_");
        else if (lan.equals(LANG_EN_FR))
            temp = SkinResourcesUtils.getString("content_French");
        else if (lan.equals(LANG_IT_IT))
            temp = SkinResourcesUtils.getString("devicelist_Italian");
        else if (lan.equals(LANG_ES_MX))
            temp = SkinResourcesUtils.getString("devicelist_Spanish__MS_");
        else if (lan.equals(LANG_ES_ES))
            temp = SkinResourcesUtils.getString("devicelist_Spanish");
        else if (lan.equals(LANG_FR_CA))
            temp = SkinResourcesUtils.getString("devicelist_French__CA_");
        else if (lan.equals(LANG_PT_BR))
            temp = SkinResourcesUtils.getString("Brazil");
        else if (lan.equals(LANG_ES_US))
            temp = SkinResourcesUtils.getString("Español (United States)");
        else if (lan.equals(LANG_HI_IN))
            temp = SkinResourcesUtils.getString("NewDeviceList_Hindi__India_");
        // Empty when no branch matched, which getLanguageHint then formats into its prompt as an
        // empty name.
        return temp;
    }

    /**
     * Chooses a label from the country first. Most countries ignore lang and always give one fixed
     * label. Switzerland, Belgium and Luxembourg also look at the language.
     */
    public static String getLanguageNameByCountry(String lang, String country) {
        String str = "";
        // A switch on a String calls hashCode on it, so a null country throws
        // NullPointerException. A code with no case, such as "US", skips every branch and returns
        // "".
        switch (country) {
            // Only four languages have labels here. For example ("de-DE", "CH") gives the German
            // (Switzerland) key, while ("es-ES", "CH") matches none of the branches and leaves str
            // as "".
            case Switzerland_Code: {
                if (lang.equals(LANG_DE_DE))
                    str = SkinResourcesUtils.getString("German (Switzerland)");
                else if (lang.equals(LANG_EN_US))
                    str = SkinResourcesUtils.getString("English US (Switzerland)");
                else if (lang.equals(LANG_IT_IT))
                    str = SkinResourcesUtils.getString("Italian (Switzerland)");
                else if (lang.equals(LANG_EN_FR))
                    str = SkinResourcesUtils.getString("French (Switzerland)");
            }
            break;
            case Poland_Code: {
                str = SkinResourcesUtils.getString("English US (Poland)");
            }
            break;
            case Portugal_Code: {
                str = SkinResourcesUtils.getString("English US (Portugal)");
            }
            break;
            case Netherlands_Code: {
                str = SkinResourcesUtils.getString("English UK (Netherlands)");
            }
            break;
            case Finland_Code: {
                str = SkinResourcesUtils.getString("English US (Finland)");
            }
            break;
            case Peru_Code: {
                str = SkinResourcesUtils.getString("Spanish US (Peru)");
            }
            break;
            case Sweden_Code: {
                str = SkinResourcesUtils.getString("English US (Sweden)");
            }
            break;
            case United_Arab_Emirates_Code: {
                str = SkinResourcesUtils.getString("English US (United Arab Emirates)");
            }
            break;
            case Turkey_Code: {
                str = SkinResourcesUtils.getString("English US (Turkey)");
            }
            break;
            case Malaysia_Code: {
                str = SkinResourcesUtils.getString("English US (Malaysia)");
            }
            break;
            case Saudi_Arabia_Code: {
                str = SkinResourcesUtils.getString("English US (Saudi Arabia)");
            }
            break;
            case South_Korea_Code: {
                str = SkinResourcesUtils.getString("English US (South Korea)");
            }
            break;
            // Uses if and else with no further check, so any language other than en-US, including
            // de-DE, gets the French (Belgium) label.
            case Belgium_Code: {
                if (lang.equals(LANG_EN_US))
                    str = SkinResourcesUtils.getString("English US (Belgium)");
                else
                    str = SkinResourcesUtils.getString("French (Belgium)");
            }
            break;
            case Chile_Code: {
                str = SkinResourcesUtils.getString("Spanish US (Chile)");
            }
            break;
            case Philippines_Code: {
                str = SkinResourcesUtils.getString("English US (Philippines)");
            }
            break;
            case Denmark_Code: {
                str = SkinResourcesUtils.getString("English US (Denmark)");
            }
            break;
            case Costa_Rica_Code: {
                str = SkinResourcesUtils.getString("Spanish US (Costa Rica)");
            }
            break;
            case Indonesia_Code: {
                str = SkinResourcesUtils.getString("English US (Indonesia)");
            }
            break;
            case Colombia_Code: {
                str = SkinResourcesUtils.getString("Spanish US (Colombia)");
            }
            break;
            case Argentina_Code: {
                str = SkinResourcesUtils.getString("Spanish US (Argentina)");
            }
            break;
            case Norway_Code: {
                str = SkinResourcesUtils.getString("English US (Norway)");
            }
            break;
            case Luxembourg_Code: {
                // As with Switzerland, a language outside these three leaves the result empty.
                if (lang.equals(LANG_DE_DE))
                    str = SkinResourcesUtils.getString("German (Luxembourg)");
                else if (lang.equals(LANG_EN_US))
                    str = SkinResourcesUtils.getString("English US (Luxembourg)");
                else if (lang.equals(LANG_EN_FR))
                    str = SkinResourcesUtils.getString("French (Luxembourg)");
            }
            break;
            case Singapore_Code: {
                str = SkinResourcesUtils.getString("English US (Singapore)");
            }
            break;
        }
        return str;
    }

    /**
     * Fetches a localized template and fills it with the generic language name by String.format.
     * An unknown code is formatted in as "".
     */
    public static String getLanguageHint(String value) {
        String hint = SkinResourcesUtils.getString("adddevice_Would_you_like_to_change_your_device_language_to_____");
        // Uses getLanguageName rather than the country-aware lookup, so the hint never names a
        // country-specific variant.
        String lan_str = AlexaLanItem.getLanguageName(value);
        hint = String.format(hint, lan_str);
        return hint;
    }
}
