/*
 * Holds the state of a microphone dongle and its two microphones, and fills it from byte payloads
 * made of tag/length/value records. parseGeneralMicInfo walks the top-level records and writes
 * each decoded value into the GeneralMicInfo passed in, so one instance builds up state across
 * many payloads. Nested records under tags 0x0B and 0x0F go to convertToEasySingMicInfo and
 * convertToWirelessMicInfo, which update the mic objects already stored on that same instance. The
 * Gson names map the fields to JSON keys, and clear() drops the dongle-specific part when a
 * payload reports a disconnect.
 */
package com.quavorio.command.partybox.gatt.aimic

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.quavorio.command.partybox.gatt.mic.BatteryInfo
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import java.io.Serializable

data class GeneralMicInfo(
    @SerializedName("aiDongleConnectStatus")
    var easySingDongleConnectStatus: Boolean = false,
    @SerializedName("easySingPid")
    var easySingDonglePid: String? = null,
    @SerializedName("easySingVid")
    var easySingDongleVid: String? = null,
    @SerializedName("easySingMid")
    var easySingDongleColorId: String? = null,
    @SerializedName("easySingIndex")
    var easySingDongleIndex: Int = 1,
    @SerializedName("softwareVersion")
    var easySingDongleSoftwareVersion: String? = null,
    @SerializedName("mic1Enable")
    var easySingMic1Enable: Boolean = false,
    @SerializedName("mic1Info")
    var easySingMic1Info: EasySingMicInfo? = null,
    @SerializedName("mic2Enable")
    var easySingMic2Enable: Boolean = false,
    @SerializedName("mic2Info")
    var easySingMic2Info: EasySingMicInfo? = null,
    @SerializedName("micPresetEQIndex")
    var easySingDonglePresetEQIndex:Int = 0,
    @SerializedName("mainMicVolume")
    var mainMicVolume: Int = 0,
    @SerializedName("mainMicEnable")
    var mainMicEnable: Int = 0,
    @SerializedName("remoteOTAConfig")
    var remoteOTAConfig: RemoteOTAConfig? = null,
    @SerializedName("subVersion")
    var subVersion: String? = null,
    @SerializedName("dongleSN")
    var dongleSN: String? = null,
    @SerializedName("micSensitivity")
    var micSensitivity: Int = 0,
    @SerializedName("wirelessMicInfo")
    var wirelessMicInfo: WirelessMicInfo?= null,
    var efuseVersion: String? = null,
    var aiMicVersion: String? = null,
    var micTopVersion: String? = null,
):Serializable{
    // Prints under the label EasySingMicInfo using the JSON-style names. It covers only the
    // dongle, mic, main-volume and OTA fields plus micSensitivity. subVersion, dongleSN,
    // wirelessMicInfo and the three version strings do not appear in the log text.
    override fun toString(): String =
        "EasySingMicInfo(dongleConnectStatus=$easySingDongleConnectStatus," +
                " easySingPid=$easySingDonglePid, easySingVid=$easySingDongleVid," +
                " easySingMid=$easySingDongleColorId, easySingIndex=$easySingDongleIndex," +
                " softwareVersion=$easySingDongleSoftwareVersion, mic1Enable=$easySingMic1Enable, mic1Info=$easySingMic1Info," +
                " mic2Enable=$easySingMic2Enable, mic2Info=$easySingMic2Info, micPresetEQIndex=$easySingDonglePresetEQIndex" +
                ", mainMicVolume=$mainMicVolume, mainMicEnable=$mainMicEnable, remoteOTAConfig=$remoteOTAConfig"+
                ", micSensitivity="+"$micSensitivity"+")"

    // Joins the bytes as signed decimals separated by dots, so [1, 2, 3] gives "1.2.3" and 0x90
    // prints as -112. substring(1) removes the leading dot and throws
    // StringIndexOutOfBoundsException on an empty array.
    private fun formatVersion(data: ByteArray): String {
        val tempStr = StringBuffer()
        for (i in data.indices) {
            tempStr.append(".").append(data[i])
        }
        return tempStr.substring(1)
    }

    companion object {
        const val TAG = "GeneralMicInfo"
        const val INVALID_BATTERY_LEVEL = -1
        const val INVALID_LEVEL = 0

        const val MAIN_VOLUME_INDEX = 0X00
        /**
         * Mic index bytes 0x01 and 0x02 in payloads are compared against these two values to
         * choose which mic slot receives a field.
         */
        const val EASYSING_MIC_INDEX_1 = 0X01
        const val EASYSING_MIC_INDEX_2 = 0X02

        /**
         * Decodes the nested records of tag 0x0B, each of which must carry length byte 0x01 and
         * one value byte. A record with a different length byte, or one cut short, moves ahead one
         * byte and parsing resumes from there. The index record (tag 0x01) switches the working
         * object to the mic1Info or mic2Info already on generalMicInfo, or to a new one if that
         * slot is null, so later records modify the stored object directly. Fields parsed before
         * that record land in a discarded object. Example: 01 01 02 05 01 1E selects mic 2 and
         * sets its micVolume to 30.
         */
        private fun convertToEasySingMicInfo(micPayload:ByteArray,generalMicInfo:GeneralMicInfo):EasySingMicInfo{
            var index = 0
            // These locals hold the last accepted value of each field. A known tag with a bad
            // length byte still writes the current local, so it can write a default such as
            // micIndex 1, colorId 1 or micGenVersion 0.
            var micIndex:Byte = EASYSING_MIC_INDEX_1.toByte()
            var micGenVersion:Byte = 0
            val micBatteryInfo = BatteryInfo()
            var easySingMicInfo  = EasySingMicInfo()
            var colorId:Byte = 1
            var micVolumeValue:Byte = 0

            while (index < micPayload.size){
                var temp = micPayload[index]
                if (temp == 0x01.toByte()){
                    if (index + 2 < micPayload.size && micPayload[index + 1] == 0x01.toByte()){
                        micIndex = micPayload[index + 2]
                        Log.d(TAG, "onReceive micInfo micIndex: $micIndex")
                        // Any index byte other than 0x01 takes the mic2Info slot here.
                        easySingMicInfo = (if (micIndex == 0x01.toByte()) generalMicInfo.easySingMic1Info else generalMicInfo.easySingMic2Info) ?: EasySingMicInfo()
                        index += 3
                    }else{
                        index++
                    }
                    easySingMicInfo.micIndex = micIndex.toInt()
                } else if (temp == 0x02.toByte()){
                    if (index + 2 < micPayload.size && micPayload[index + 1] == 0x01.toByte()){
                        // WirelessMicInfo.convert2BatteryInfo decodes the byte, and its fields are
                        // copied into the single BatteryInfo made for this call. Repeated battery
                        // records therefore overwrite the same object.
                        val batteryInfo = (WirelessMicInfo.convert2BatteryInfo(micPayload[index + 2]))
                        micBatteryInfo.acWithoutBattery = batteryInfo.acWithoutBattery
                        micBatteryInfo.batteryLevel = batteryInfo.batteryLevel
                        micBatteryInfo.isCharging = batteryInfo.isCharging
                        Log.d(TAG, "onReceive micInfo batteryInfo: $micBatteryInfo")
                        index += 3
                    }else{
                        index++
                    }
                    easySingMicInfo.micBatteryInfo = micBatteryInfo
                } else if (temp == 0x03.toByte()){
                    if (index + 2 < micPayload.size && micPayload[index + 1] == 0x01.toByte()){
                        micGenVersion = (micPayload[index + 2])
                        Log.d(TAG, "onReceive micInfo micGenVersion: $micGenVersion")
                        index += 3
                    }else{
                        index++
                    }
                    easySingMicInfo.micGenVersion = micGenVersion.toInt()
                } else if (temp == 0x04.toByte()){
                    if (index + 2 < micPayload.size && micPayload[index + 1] == 0x01.toByte()){
                        colorId = (micPayload[index + 2])
                        Log.d(TAG, "onReceive micInfo micColorId: $colorId")
                        index += 3
                    }else{
                        index++
                    }
                    easySingMicInfo.micColorId = colorId.toInt()
                } else if (temp == 0x05.toByte()){
                    if (index + 2 < micPayload.size && micPayload[index + 1] == 0x01.toByte()){
                        micVolumeValue = micPayload[index + 2]
                        Log.d(TAG, "onReceive micInfo micVolumeValue: $micVolumeValue")
                        index += 3
                    }else{
                        index++
                    }
                    easySingMicInfo.micVolume = micVolumeValue.toInt()
                } else {
                    // Unknown tags advance only one byte with no length skip, so their value bytes
                    // are then scanned as if they were tags.
                    index ++
                }

            }
            return easySingMicInfo
        }

        /**
         * Decodes the nested records of tag 0x0F: a tag, an unsigned length byte, then that many
         * value bytes. Results go into generalMicInfo.wirelessMicInfo, which is created when null
         * and assigned back at the end. Tag 0x01 sets the current mic index, which starts at 1.
         * Tags 0x03 and 0x05 to 0x08 write the mic1 or mic2 field for that index and drop the
         * value for any other index. Tag 0x04 is the dongle version. Parsing stops when a record's
         * length runs past the array.
         */
        private fun convertToWirelessMicInfo(micPayload:ByteArray,generalMicInfo:GeneralMicInfo){
            var index = 0
            var wirelessMicInfo  = generalMicInfo.wirelessMicInfo?:WirelessMicInfo()
            var micIndex:Byte = EASYSING_MIC_INDEX_1.toByte()

            while (index < micPayload.size){
                var temp = micPayload[index]
                // Checked before any branch so that every copyOfRange below stays in bounds; a
                // lone trailing byte with no length byte also ends the loop.
                val valueIndex = valueLengthAt(micPayload, index) ?: break
                if (temp == 0x01.toByte()){
                    index += 2
                    // Only the first value byte is read as the index; a zero-length record keeps
                    // the previous index.
                    if (valueIndex > 0) {
                        micIndex = micPayload[index]
                    }
                    index += valueIndex
                } else if (temp == 0x02.toByte()){
                    index += 2
                    index += valueIndex
                }else if (temp == 0x03.toByte()){
                    index += 2
                    // Version bytes go through formatVersion, so 03 03 01 02 05 under mic 1 gives
                    // mic1Version "1.2.5". A zero-length version record hands formatVersion an
                    // empty array.
                    val tmp = micPayload.copyOfRange(index, index+ valueIndex)
                    if (EASYSING_MIC_INDEX_1.toByte() == micIndex){
                        wirelessMicInfo.mic1Version = formatVersion(tmp)
                    }else if (EASYSING_MIC_INDEX_2.toByte() == micIndex){
                        wirelessMicInfo.mic2Version = formatVersion(tmp)
                    }
                    index += valueIndex
                } else if (temp == 0x04.toByte()){
                    index += 2
                    val tmp = micPayload.copyOfRange(index, index+ valueIndex)
                    wirelessMicInfo.dongleVersion = formatVersion(tmp)
                    index += valueIndex
                }else if (temp == 0x05.toByte()){
                    index += 2
                    val tmp = micPayload.copyOfRange(index, index+ valueIndex)
                    val micBattery = generalMicInfo.wirelessMicInfo?.mic1batteryInfo
                    if (tmp.isNotEmpty()) {
                        var batteryLevel = 0
                        var isCharging = false
                        var acWithoutBattery = false
                        // Example: 0xE4 (1110 0100) gives charging true and level 100, while 0x32
                        // gives level 50 and not charging. 0xF0 alone means mains power without a
                        // battery, with level 0 and charging false. An empty value leaves both
                        // battery slots unchanged.
                        if (tmp[0] == 0xF0.toByte()){
                            acWithoutBattery = true
                        }else{
                            // top bit: charging flag, lower 7 bits: battery level
                            val binaryData = HexUtil.bytes2BinStr(byteArrayOf(tmp[0]))
                            batteryLevel = binaryData.substring(1, 8).toInt(2)
                            isCharging = 1 == binaryData.substring(0, 1).toInt(2)
                        }
                        if (EASYSING_MIC_INDEX_1.toByte() == micIndex){
                            wirelessMicInfo.mic1batteryInfo = BatteryInfo(isCharging, batteryLevel,acWithoutBattery)
                        }else if (EASYSING_MIC_INDEX_2.toByte() == micIndex){
                            wirelessMicInfo.mic2batteryInfo = BatteryInfo(isCharging, batteryLevel,acWithoutBattery)
                        }
                    }
                    index += valueIndex
                } else if (temp == 0x06.toByte()){
                    index += 2
                    if (valueIndex > 0) {
                        // Only the first value byte is used, so longer values contribute nothing
                        // beyond it. The same holds for the OTA flag and the colour id below.
                        val micGenVersion = (micPayload.copyOfRange(index, index + valueIndex)[0]).toInt()
                        Log.d(TAG, "onReceive wirelessMicInfo micGenVersion: $micGenVersion")
                        if (micIndex==0x01.toByte()){
                            wirelessMicInfo.mic1GenVersion = micGenVersion
                        } else if (micIndex == 0x02.toByte()){
                            wirelessMicInfo.mic2GenVersion = micGenVersion
                        }
                    }
                    index += valueIndex
                }else if (temp == 0x07.toByte()){
                    index += 2
                    if (valueIndex > 0) {
                        val micCanOTA = (micPayload.copyOfRange(index, index + valueIndex)[0])
                        Log.d(TAG, "onReceive wirelessMicInfo canOTA: $micCanOTA")
                        if (micIndex==0x01.toByte()){
                            wirelessMicInfo.mic1CanOTA = micCanOTA
                        } else if (micIndex == 0x02.toByte()){
                            wirelessMicInfo.mic2CanOTA = micCanOTA
                        }
                    }
                    index += valueIndex
                }else if (temp == 0x08.toByte()){
                    index += 2
                    if (valueIndex > 0) {
                        val micColorId = (micPayload.copyOfRange(index, index + valueIndex)[0])
                        Log.d(TAG, "onReceive wirelessMicInfo micColorId: $micColorId")
                        if (micIndex==0x01.toByte()){
                            wirelessMicInfo.mic1ColorId = micColorId.toInt()
                        } else if (micIndex == 0x02.toByte()){
                            wirelessMicInfo.mic2ColorId = micColorId.toInt()
                        }
                    }
                    index += valueIndex
                }else {
                    // Tag 0x02 and unknown tags are skipped whole by their length, unlike the
                    // top-level parser, which stops at an unknown tag.
                    index += 2
                    index += valueIndex
                }
            }
            generalMicInfo.wirelessMicInfo = wirelessMicInfo
        }

        /**
         * Returns the unsigned length byte after the tag at index, or null when there is no length
         * byte or the value would end past the array. Example: in a 6-byte payload at index 0,
         * length 4 passes since 0 + 2 + 4 = 6, while length 5 returns null. Masking with 0xFF
         * reads lengths 128 to 255 as positive.
         */
        private fun valueLengthAt(payload: ByteArray, index: Int): Int? {
            if (index + 1 >= payload.size) return null
            val length = payload[index + 1].toInt() and 0xFF
            return if (index + 2 + length <= payload.size) length else null
        }


        // Parses tag/length/value records; an unknown tag ends parsing.
        @OptIn(ExperimentalStdlibApi::class)
        fun parseGeneralMicInfo(
            receivedPayload:ByteArray?,
            generalMicInfo:GeneralMicInfo
        ):Boolean{

            // Only a null or empty payload returns false. Any other payload returns true, even
            // when parsing stops early at a truncated or unknown record, so true does not mean
            // every record was read.
            if (receivedPayload == null ||
                receivedPayload.size == 0) {

                Logger.d(
                    TAG,
                    "parseMicInfo() >>> invalid payload size: ${receivedPayload?.size}"
                )

                return false
            }

            Logger.d(TAG, "receivedCommand payload: ${HexUtil.encodeHexStr(receivedPayload)}")


            var index = 0
            // Two record forms are mixed here. Tags 0x01 to 0x09 and 0x0D expect one fixed length
            // byte; on a mismatch or a short payload they move ahead one byte and parsing resumes
            // there. Tags 0x0A to 0x0C, 0x0E, 0x0F and 0xCC take their length from valueLengthAt
            // and end the loop, still returning true, when that length overruns.
            while (index < receivedPayload.size) {
                val temp = receivedPayload[index]
                if (temp == 0x01.toByte()) {
                    if (index + 2 < receivedPayload.size && receivedPayload[index + 1] == 0x01.toByte()) {
                        // Any value other than 0x01 counts as disconnected. clear() runs at once,
                        // so records later in the same payload can still refill the cleared
                        // fields.
                        generalMicInfo.easySingDongleConnectStatus = receivedPayload[index + 2] == 0x01.toByte()
                        if (generalMicInfo.easySingDongleConnectStatus==false){
                            generalMicInfo.clear()
                        }
                        Logger.d(TAG, "onReceive dongleConnectStatus: ${generalMicInfo.easySingDongleConnectStatus}")
                        index += 3
                    } else {
                        index++
                    }
                }else if (temp == 0x02.toByte()) {
                    if (index + 3 < receivedPayload.size && receivedPayload[index + 1] == 0x02.toByte()) {
                        // The standard-library toHexString turns the two value bytes into
                        // lowercase hex, so 02 02 0A BC gives VID "0abc". Tag 0x03 reads the PID
                        // the same way.
                        generalMicInfo.easySingDongleVid = receivedPayload.toHexString(index + 2, index + 4)
                        Logger.d(TAG, "onReceive easySingVid: ${generalMicInfo.easySingDongleVid}")
                        index += 4
                    } else {
                        index++
                    }
                } else if (temp == 0x03.toByte()) {
                    if (index + 3 < receivedPayload.size && receivedPayload[index + 1] == 0x02.toByte()) {
                        generalMicInfo.easySingDonglePid = receivedPayload.toHexString(index + 2, index + 4)
                        Logger.d(TAG, "onReceive easySingPid: ${generalMicInfo.easySingDonglePid}")
                        index += 4
                    } else {
                        index++
                    }
                } else if (temp == 0x04.toByte()) {
                    if (index + 2 < receivedPayload.size && receivedPayload[index + 1] == 0x01.toByte()) {
                        // toString(16) works on the signed byte, so 0x1F gives "1f" but 0xF0 gives
                        // "-10".
                        generalMicInfo.easySingDongleColorId = (receivedPayload[index + 2].toString(16))
                        Logger.d(TAG, "onReceive easySingMid: ${generalMicInfo.easySingDongleColorId}")
                        index += 3
                    } else {
                        index++
                    }
                }else if (temp == 0x05.toByte()) {
                    if (index + 2 < receivedPayload.size && receivedPayload[index + 1] == 0x01.toByte()) {
                        generalMicInfo.easySingDongleIndex = (receivedPayload[index + 2].toInt())
                        Logger.d(TAG, "onReceive easySingIndex: ${generalMicInfo.easySingDongleIndex}")
                        index += 3
                    } else {
                        index++
                    }
                }else if (temp == 0x06.toByte()) {
                    // Needs length byte 0x03 and three version bytes, shown as dotted signed
                    // decimals: 06 03 02 00 07 gives "2.0.7".
                    if (index + 4 < receivedPayload.size && receivedPayload[index + 1] == 0x03.toByte()) {
                        val tmp = receivedPayload.copyOfRange(index + 2, index + 5)
                        generalMicInfo.easySingDongleSoftwareVersion = formatVersion(tmp)
                        Logger.d(TAG, "onReceive softwareVersion: ${generalMicInfo.easySingDongleSoftwareVersion}")
                        index += 5
                    } else {
                        index++
                    }
                } else if (temp == 0x07.toByte()){
                    if (index + 2 < receivedPayload.size && receivedPayload[index + 1] == 0x01.toByte()) {
                        generalMicInfo.easySingDonglePresetEQIndex = (receivedPayload[index + 2].toInt())
                        Logger.d(TAG, "onReceive micPresetEQIndex: ${generalMicInfo.easySingDonglePresetEQIndex}")
                        index += 3
                    } else {
                        index++
                    }
                }else if (temp == 0x08.toByte()){
                    if (index + 2 < receivedPayload.size && receivedPayload[index + 1] == 0x01.toByte()) {
                        generalMicInfo.mainMicVolume = (receivedPayload[index + 2].toInt())
                        Logger.d(TAG, "onReceive mainMicVolume: ${generalMicInfo.mainMicVolume}")
                        index += 3
                    } else {
                        index++
                    }
                } else if (temp == 0x09.toByte()){
                    if (index + 2 < receivedPayload.size && receivedPayload[index + 1] == 0x01.toByte()) {
                        generalMicInfo.mainMicEnable = (receivedPayload[index + 2].toInt())
                        Logger.d(TAG, "onReceive mainMicEnable: ${generalMicInfo.mainMicEnable}")
                        index += 3
                    } else {
                        index++
                    }
                }else if (temp == 0x0A.toByte()){
                    val valueIndex = valueLengthAt(receivedPayload, index) ?: break
                    // Each of the first two value bytes may name mic 1 (0x01) or mic 2 (0x02), and
                    // both flags are reset first. So 0A 02 01 02 enables both mics, 0A 01 02
                    // enables only mic 2, and a zero length disables both.
                    val valueIndecator = valueIndex
                    generalMicInfo.easySingMic1Enable = false
                    generalMicInfo.easySingMic2Enable = false
                    if (valueIndecator > 0 && receivedPayload[index + 2] == 0x01.toByte()) {
                        generalMicInfo.easySingMic1Enable = true
                    }
                    if (valueIndecator > 0 && receivedPayload[index + 2] == 0x02.toByte()) {
                        generalMicInfo.easySingMic2Enable = true
                    }

                    if (valueIndecator > 1 && receivedPayload[index + 3] == 0x01.toByte()) {
                        generalMicInfo.easySingMic1Enable = true
                    }
                    if (valueIndecator > 1 && receivedPayload[index + 3] == 0x02.toByte()) {
                        generalMicInfo.easySingMic2Enable = true
                    }
                    Logger.d(TAG,"onReceive mic1Enable: ${generalMicInfo.easySingMic1Enable}, mic2Enable: ${generalMicInfo.easySingMic2Enable}")
                    index += 2 + valueIndex
                } else if (temp == 0x0B.toByte()){
                    val valueIndex = valueLengthAt(receivedPayload, index) ?: break
                    // convertToEasySingMicInfo decodes the value bytes, and the result is stored
                    // in the slot named by its micIndex. A result with an index other than 1 or 2
                    // is not stored.
                    val tmp = receivedPayload.copyOfRange(index + 2, index + 2 + valueIndex)

                    val easySingMicInfo = convertToEasySingMicInfo(tmp,generalMicInfo)
                    if (easySingMicInfo.micIndex == EASYSING_MIC_INDEX_1){
                        generalMicInfo.easySingMic1Info = easySingMicInfo
                        Logger.d(TAG, "onReceive mic1Info: $easySingMicInfo")
                    }else if (easySingMicInfo.micIndex == EASYSING_MIC_INDEX_2){
                        generalMicInfo.easySingMic2Info = easySingMicInfo
                        Logger.d(TAG, "onReceive mic2Info: $easySingMicInfo")
                    }
                    index += 2 + valueIndex;
                }else if (temp == 0x0C.toByte()){
                    val valueIndex = valueLengthAt(receivedPayload, index) ?: break
                    val tmp = receivedPayload.copyOfRange(index + 2, index + 2 + valueIndex)
                    Logger.d(TAG, "onReceive 0x0c: ${byteArrayToHex(tmp)}")
                    // The serial number is the value bytes decoded as UTF-8; a zero length gives
                    // an empty string.
                    generalMicInfo.dongleSN = String(tmp, Charsets.UTF_8)
                    Logger.d(TAG, "onReceive dongleSN: ${generalMicInfo.dongleSN}")
                    index += 2 + valueIndex
                }else if (temp == 0x0D.toByte()){
                    if (index + 2 < receivedPayload.size && receivedPayload[index + 1] == 0x01.toByte()){
                        generalMicInfo.micSensitivity = (receivedPayload[index + 2].toInt())
                        Logger.d(TAG, "onReceive micSensitivity: ${generalMicInfo.micSensitivity}")
                        index += 3
                    } else {
                        index++
                    }
                }else if (temp == 0x0E.toByte()){
                    val valueIndex = valueLengthAt(receivedPayload, index) ?: break
                    var brandId:Int = 0
                    var onlineStatus:Byte = 0
                    // Records shorter than four bytes change nothing. Of the value, the second
                    // byte is brandId and the third is the online flag; the first and any later
                    // bytes are not read.
                    if (valueIndex >= 4){
                        brandId = receivedPayload[index + 2 + 1].toInt()
                        onlineStatus = receivedPayload[index + 2 + 2]
                        if(generalMicInfo.wirelessMicInfo == null){
                            generalMicInfo.wirelessMicInfo = WirelessMicInfo()
                        }
                        generalMicInfo.wirelessMicInfo?.wirelessMic = false
                        // Example: with micConnectStatus 0b01, brandId 2 and online value 1, bit 1
                        // is set, giving 0b11. The same brandId with any other online value clears
                        // that bit, giving 0b01 again.
                        val micConnectStatus = generalMicInfo.wirelessMicInfo?.micConnectStatus ?: 0
                        // one status bit per mic, selected by brandId
                        generalMicInfo.wirelessMicInfo?.micConnectStatus = if (1 == onlineStatus.toInt()){
                            micConnectStatus or (1 shl (brandId -1))
                        }else{
                            micConnectStatus and (1 shl (brandId -1)).inv()
                        }
                    }
                    index += 2 + valueIndex
                } else if (temp == 0x0F.toByte()){
                    val valueIndex = valueLengthAt(receivedPayload, index) ?: break
                    val tmp = receivedPayload.copyOfRange(index + 2, index + 2 + valueIndex)
                    // convertToWirelessMicInfo writes into generalMicInfo.wirelessMicInfo itself
                    // instead of returning a value.
                    convertToWirelessMicInfo(tmp,generalMicInfo)
                    index += 2 + valueIndex
                }else if (temp == 0xCC.toByte()){
                    val valueIndex = valueLengthAt(receivedPayload, index) ?: break
                    val tmp = receivedPayload.copyOfRange(index + 2, index + 2 + valueIndex)
                    Logger.d(TAG, "onReceive 0xcc: ${byteArrayToHex(tmp)}")
                    // The value is stored in dotted three-digit decimal form, not in the hex form
                    // that is logged above.
                    generalMicInfo.subVersion = byteArrayToDotFormat(tmp)
                    Logger.d(TAG, "onReceive subVersion: ${generalMicInfo.subVersion}")
                    index += 2 + valueIndex
                }else {
                    return true
                }
            }
            return true
        }

        /**
         * Formats each byte as two uppercase hex digits with no separator, for logging only.
         * Java's formatter prints a negative Byte as unsigned, so 0xF0 gives "F0".
         */
        private fun byteArrayToHex(byteArray: ByteArray): String {
            return byteArray.joinToString(separator = "", transform = {
                String.format("%02X", it)
            })
        }
        /**
         * Masking with 0xFF keeps bytes from 0x80 up positive, and %03d pads each one to three
         * digits, so 01 0A FF gives "001.010.255".
         */
        private fun byteArrayToDotFormat(byteArray: ByteArray): String {
            return byteArray.joinToString(separator = ".", transform = {
                String.format("%03d", it.toInt() and 0xFF)
            })
        }
        /**
         * The parsers use this for software, mic and dongle versions. It formats exactly like the
         * member formatVersion, including the throw on an empty array.
         */
        private fun formatVersion(data: ByteArray): String {
            val tempStr = StringBuffer()
            for (i in data.indices) {
                tempStr.append(".").append(data[i])
            }
            return tempStr.substring(1)
        }
    }

    // Resets the dongle identity, mic enables, per-mic info, preset EQ and sensitivity.
    // mainMicVolume, mainMicEnable, easySingDongleIndex, remoteOTAConfig, subVersion, dongleSN,
    // wirelessMicInfo and the three version strings keep their values. parseGeneralMicInfo calls
    // this when tag 0x01 reports a disconnect.
    fun clear(){
        easySingDongleConnectStatus = false
        easySingDonglePid = null
        easySingDongleVid = null
        easySingDongleColorId = null
        easySingMic1Enable = false
        easySingMic2Enable = false
        easySingDongleSoftwareVersion = null
        easySingMic1Info = null
        easySingMic2Info = null
        easySingDonglePresetEQIndex = 0
        micSensitivity = 0
    }
}
