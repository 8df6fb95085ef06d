/*
 * Answers multichannel grouping questions from two configs held by AppConfigurationUtils: which
 * combination items a set of devices can form, which devices fill a given combination, and whether
 * a product id supports multichannel. Every lookup goes through getCombinationConfig or
 * getPlacementConfig, which log and return null when the config or its combination list is missing
 * or empty, so the public getters return null rather than an empty list in that case. A device
 * matches a config model when its name, taken through ExtsKt.modelName, is in that model item's
 * name list. Separately, parseMultiChannelConfig reads two JSON assets on a pooled thread into
 * this instance's own fields.
 */
package com.quavorio.multichannel;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.quavorio.ExtsKt;
import com.quavorio.bean.AuthDevice;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.log.Logger;
import com.ralteto.one.configuration.AppConfigurationUtils;
import com.ralteto.one.configuration.model.CombinationItem;
import com.ralteto.one.configuration.model.ModelItem;
import com.ralteto.one.configuration.model.MultichannelCombinationConfig;
import com.ralteto.one.configuration.model.MultichannelPlacementConfig;
import com.ralteto.one.configuration.model.PlacementCombinationItem;
import com.ralteto.one.configuration.model.SupportItem;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.utils.GsonParseUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class HarmancastManager {
    /**
     * Created eagerly when the class loads and returned by getInstance; the private constructor
     * keeps this the only instance.
     */
    private static HarmancastManager instance = new HarmancastManager();

    /**
     * Filled by parseMultichannelCombinationConfig; once it is non-null, the asset is not read
     * again.
     */
    private MultichannelCombinationConfig multichannelCombinationConfig = null;
    private MultichannelPlacementConfig multichannelPlacementConfig = null;
    /**
     * Lets parseMultiChannelConfig read and parse assets without blocking the caller's thread.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    private HarmancastManager(){

    }

    /**
     * Because getCombinationConfig rejects empty lists, this yields either null or a non-empty
     * list.
     */
    public List<CombinationItem> getCombinationItemList(){
        MultichannelCombinationConfig config = getCombinationConfig();
        if(config==null){
            return null;
        }

        return config.getCombinationList();
    }

    /**
     * Same contract as getCombinationItemList, but for the placement config's list.
     */
    public List<PlacementCombinationItem> getPlacementItemList(){
        MultichannelPlacementConfig config = getPlacementConfig();
        if(config==null){
            return null;
        }

        return config.getCombinationList();
    }

    /**
     * Only the combination list is checked upstream, so the support list returned here may still
     * be null or empty.
     */
    public List<SupportItem> getCombinationSupportList(){
        MultichannelCombinationConfig config = getCombinationConfig();
        if(config==null){
            return null;
        }

        return config.getSupportList();
    }

    /**
     * Keeps each item that the devices can cover with at least the required count per model; extra
     * devices do not disqualify it. For example, an item needing two of model A and one of B
     * matches devices A, A, A, B but not A, B. Returns null for empty input or a missing config,
     * and an empty list when nothing matches.
     */
    public List<CombinationItem> getCombination(List<OneDevice> changeDeviceList){
        if(CollectionUtils.isEmpty(changeDeviceList)){
            return null;
        }

        MultichannelCombinationConfig config = getCombinationConfig();
        if(config==null){
            return null;
        }

        List<CombinationItem> configList = config.getCombinationList();
        if(configList==null||configList.isEmpty()){
            return null;
        }
        List<CombinationItem> result = new ArrayList<>();

        for(CombinationItem combinationItem:configList){
            if(existComCombinationModel(combinationItem,changeDeviceList)){
                result.add(combinationItem);
            }
        }
        LogsUtil.i("MultiChannelManager ==========" + "result = "+result);
        return result;
    }

    /**
     * The pid comparison ignores case; an empty pid, a missing config or an empty support list all
     * give false.
     */
    public Boolean supportMultiChannelByPid(String pid){
        if(TextUtils.isEmpty(pid)){
            return false;
        }

        MultichannelCombinationConfig config = getCombinationConfig();
        if(config==null){
            return false;
        }

        List<SupportItem> supportItemList = config.getSupportList();
        if(supportItemList==null||supportItemList.isEmpty()){
            return false;
        }

        for(SupportItem supportItem:supportItemList){
            if(pid.equalsIgnoreCase(supportItem.getPid())){
                return true;
            }
        }

        return false;
    }

    /**
     * Adds every matching device for each distinct model, in model order. It can therefore return
     * more devices than the item needs, because no count is applied here.
     */
    public List<OneDevice> getListByCombinationItem(CombinationItem combinationItem,List<OneDevice> changeDeviceList){
        List<OneDevice> formationList = new ArrayList<>();

        List<ModelItem> modelItemList = combinationItem.getModelListDistinct();
        for(ModelItem modelItem:modelItemList){
            List<OneDevice> temp = getListByConfigModel(modelItem,changeDeviceList);
            if(temp!=null&&!temp.isEmpty()){
                formationList.addAll(temp);
            }
        }

        return formationList;
    }

    /**
     * Exact-count check: for each distinct model, the number of matching devices must equal the
     * count configured for that model's first name. With two of model A required, devices A, A, A
     * fail here but pass existComCombinationModel. Each model item needs at least one name,
     * because get(0) is called.
     */
    public boolean sameComCombinationModel(CombinationItem combinationItem, List<OneDevice> changeDeviceList){

        List<ModelItem> configModelList = combinationItem.getModelListDistinct();
        for(ModelItem configModelItem : configModelList){

            int needCount = combinationItem.getChModelNameCount(configModelItem.getModelName().get(0));
            List<OneDevice> sameModels = getListByConfigModel(configModelItem,changeDeviceList);
            if(sameModels==null||sameModels.size()!=needCount){
                return false;
            }
        }
        return true;
    }

    /**
     * At-least variant of sameComCombinationModel, used by getCombination, where surplus devices
     * are allowed.
     */
    private boolean existComCombinationModel(CombinationItem combinationItem, List<OneDevice> changeDeviceList){

        List<ModelItem> configModelList = combinationItem.getModelListDistinct();
        for(ModelItem configModelItem : configModelList){

            int needCount = combinationItem.getChModelNameCount(configModelItem.getModelName().get(0));
            List<OneDevice> sameModels = getListByConfigModel(configModelItem,changeDeviceList);
            if(sameModels==null || sameModels.size()<needCount){
                return false;
            }
        }

        return true;
    }

    //find the device list with the same model name
    private List<OneDevice> getListByConfigModel(ModelItem modelItem, List<OneDevice> changeDeviceList){
        return getListByConfigModel(modelItem.getModelName(),changeDeviceList);
    }

    /**
     * Returns the devices whose model name is contained in the given model list.
     */
    private List<OneDevice> getListByConfigModel(List<String> models, List<OneDevice> changeDeviceList) {
        // Null devices are skipped, and a null model list yields an empty list. Matching uses
        // List.contains, so names must be equal strings, including case.
        List<OneDevice> list = new ArrayList<>();
        for(OneDevice device:changeDeviceList){
            if(device!=null&&models!=null){
                if(models.contains(ExtsKt.modelName(device))){
                    list.add(device);
                }
            }
        }
        return list;
    }

    /**
     * Reads the shared config from AppConfigurationUtils, not the field parsed here. Returning
     * null for an empty combination list lets callers assume any config they get has combinations.
     */
    private MultichannelCombinationConfig getCombinationConfig(){
        MultichannelCombinationConfig config = AppConfigurationUtils.INSTANCE.getMultichannelCombinationConfig();
        if( config==null ){
            Logger.e("HarmancastManager", "combinationList ==========" + "CombinationConfig is null");
            return null;
        }

        List<CombinationItem> configList = config.getCombinationList();
        if(configList==null||configList.isEmpty()){
            Logger.e("HarmancastManager", "combinationList ==========" + "CombinationConfig list is null");
            return null;
        }
        return config;
    }

    /**
     * Same checks as getCombinationConfig, applied to the placement config from
     * AppConfigurationUtils.
     */
    private MultichannelPlacementConfig getPlacementConfig(){
        MultichannelPlacementConfig config = AppConfigurationUtils.INSTANCE.getMultichannelPlacementConfig();
        if( config==null ){
            Logger.e("HarmancastManager", "combinationList ==========" + "PlacementConfig is null");
            return null;
        }

        List<PlacementCombinationItem> configList = config.getCombinationList();
        if(configList==null||configList.isEmpty()){
            Logger.e("HarmancastManager", "combinationList ==========" + "PlacementConfig list is null");
            return null;
        }
        return config;
    }

    /**
     * Logs each device's sort info joined by commas, followed by the title. Nothing is logged for
     * an empty list.
     */
    private void printDeviceInfo(List<AuthDevice> deviceList, String title){
        if(CollectionUtils.isEmpty(deviceList)){
            return;
        }

        LogsUtil.i("MultiChannelManager ==========" +
                deviceList.stream().map(AuthDevice::getSortInfo).collect(Collectors.joining(","))
                +"   "+title);
    }

    /**
     * Returns at once; the pool thread parses the combination asset first, then the placement
     * asset, one after the other.
     */
    public void parseMultiChannelConfig(Context context){
        cachedThreadPool.execute(()->{
            parseMultichannelCombinationConfig(context);
            parseMultiChannelPlacementConfig(context);
        });
    }

    /**
     * Later calls return the cached result. On IOException the stack trace is printed, null is
     * returned and the field stays null, so the next call tries the asset again.
     */
    private MultichannelCombinationConfig parseMultichannelCombinationConfig(Context context){
        if(multichannelCombinationConfig!=null){
            return multichannelCombinationConfig;
        }

        AssetManager assetManager = context.getAssets();
        String fileName = "multichannel_combination_config.json";
        try (InputStream open = assetManager.open(fileName)) {
            int size = open.available();
            byte[] buffer = new byte[size];
            open.read(buffer);
            // The bytes are decoded as UTF-8 before the Gson-based util maps the JSON onto the
            // config class.
            String json = new String(buffer, Charset.forName("utf-8"));
            multichannelCombinationConfig = GsonParseUtil.Companion.getInstance().fromJson(json, MultichannelCombinationConfig.class);
            return multichannelCombinationConfig;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mirrors parseMultichannelCombinationConfig for the placement asset, with the same caching
     * and retry-on-failure behaviour.
     */
    private MultichannelPlacementConfig parseMultiChannelPlacementConfig(Context context){
        if(multichannelPlacementConfig!=null){
            return multichannelPlacementConfig;
        }

        AssetManager assetManager = context.getAssets();
        String fileName = "multichannel_placement_config.json";
        try (InputStream open = assetManager.open(fileName)) {
            int size = open.available();
            byte[] buffer = new byte[size];
            open.read(buffer);
            String json = new String(buffer, Charset.forName("utf-8"));
            multichannelPlacementConfig = GsonParseUtil.Companion.getInstance().fromJson(json, MultichannelPlacementConfig.class);
            return multichannelPlacementConfig;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the same instance on every call.
     */
    public static HarmancastManager getInstance() {
        return instance;
    }
}
