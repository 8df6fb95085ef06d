/*
 * Holds a device's feature-support values as one nullable byte per feature, filled in by update as
 * feature reports arrive, each keyed by a command byte. update writes the first payload byte into
 * the field that matches the command and returns the same instance, so calls can be chained. Most
 * getters report a feature as supported only when its stored byte equals 0x01, so null (never
 * reported), 0 or any other value reads as unsupported. The radio byte is mapped to the
 * SupportRadio enum instead, and the USB port working mode is passed through as the raw byte.
 */
package com.quavorio.discover.bean.bt

/**
 * Every field defaults to null, so a fresh instance reports every flag as false and radio as
 * NotSupport. As a data class, its equals, hashCode and copy cover all of these constructor
 * fields.
 */
data class PartyBoxDevFeat(
	private var _version: String? = null,
	private var _twsVolumeSync: Byte? = null,
	private var _userEQ: Byte? = null,
	private var _deviceAnalyticsInfo: Byte? = null,
	private var _feedbackTone: Byte? = null,
	private var _partylightStage: Byte? = null,
	private var _batterySavingMode: Byte? = null,
	private var _crossTws: Byte? = null,
	private var _playRecordDeviceAnalyticsInfo: Byte? = null,
	private var _radio: Byte? = null,
	private var _supportLockTopPanel: Byte? = null,
	private var _supportLeAudio: Byte? = null,
	private var _auracastSq: Byte? = null,
	private var _autoOff: Byte? = null,
	private var _autoStandby: Byte? = null,
	private var _resetPatternColor: Byte? = null,
	private var _projection:Byte? = null,
	private var _lightElement:Byte? = null,
	private var _supportPitchShifter: Byte? = null,
	private var _supportAIVocalRemoval: Byte? = null,
	private var _supportUsbPortWorkingMode: Byte? = null,
	private var _supportEasySingMic: Byte? = null,
	private var _supportUsbCDrivePlayback: Byte? = null,
	private var _supportAuracastAssistant: Byte? = null,
	private var _supportGeneralMicCommand: Byte? = null,

) {
	companion object {
		/**
		 * This is the only value counted as support. It is compared with a nullable Byte, so null,
		 * 0x00 and 0x02 all give false.
		 */
		private const val SUPPORT_FLAG: Byte = 0x01
	}

	fun getSupportTwsVolumeSync() : Boolean{
		return _twsVolumeSync == SUPPORT_FLAG
	}

	fun getSupportUserEQ() : Boolean{
		return _userEQ == SUPPORT_FLAG
	}

	fun getSupportDeviceAnalyticsInfo() : Boolean{
		return _deviceAnalyticsInfo == SUPPORT_FLAG
	}

	fun getSupportFeedbackTone() : Boolean{
		return _feedbackTone == SUPPORT_FLAG
	}

	fun getSupportPartyLightStage() : Boolean{
		return _partylightStage == SUPPORT_FLAG
	}

	fun getSupportBatterySavingMode() : Boolean{
		return _batterySavingMode == SUPPORT_FLAG
	}

	fun getSupportCrossTws() : Boolean{
		return _crossTws == SUPPORT_FLAG
	}

	/**
	 * A null radio byte becomes 0, which maps to NotSupport. A stored byte of 3 maps to FMDAB.
	 */
	fun getSupportRadio() : SupportRadio{
		return SupportRadio.getSupportRadio(_radio?.toInt() ?: 0)
	}

	fun getPlayRecordDeviceAnalyticsInfo() : Boolean{
		return _playRecordDeviceAnalyticsInfo == SUPPORT_FLAG
	}

	fun getSupportLockTopPanel() : Boolean{
		return _supportLockTopPanel == SUPPORT_FLAG
	}

	fun getSupportLeAudio() : Boolean{
		return _supportLeAudio == SUPPORT_FLAG
	}

	fun getSupportAuracastSq() : Boolean{
		return _auracastSq == SUPPORT_FLAG
	}

	fun getSupportResetPatternColor() : Boolean{
		return _resetPatternColor == SUPPORT_FLAG
	}

	fun getSupportAutoOff() : Boolean {
		return _autoOff == SUPPORT_FLAG
	}

	fun getSupportProjection() : Boolean {
		return _projection == SUPPORT_FLAG
	}

	fun getSupportAutoStandby() : Boolean {
		return _autoStandby == SUPPORT_FLAG
	}

	fun getSupportLightElement() : Boolean {
		return _lightElement == SUPPORT_FLAG
	}

	fun getSupportPitchShifter() : Boolean{
		return _supportPitchShifter == SUPPORT_FLAG
	}

    fun getSupportAIVocalRemoval() : Boolean{
        return _supportAIVocalRemoval == SUPPORT_FLAG
    }

	fun getSupportEasySingMic(): Boolean{ return _supportEasySingMic == SUPPORT_FLAG

    }
	fun getSupportGeneralMicCommand() : Boolean{ return _supportGeneralMicCommand == SUPPORT_FLAG

	}

	fun getSupportAuracastAssistant(): Boolean{ return _supportAuracastAssistant == SUPPORT_FLAG

	}

	/**
	 * This returns the stored byte unchanged, or null if no report has set it. Callers read the
	 * mode values themselves, unlike the flag getters above.
	 */
	fun getSupportUsbPortWorkingMode(): Byte? {
		return _supportUsbPortWorkingMode
	}

	/**
	 * cmd holds the radio byte value that selects each entry, and desc is plain display text.
	 */
	enum class SupportRadio(val cmd : Int,val desc : String) {
		NotSupport(0,"not support"),
		FM(1,"FM  support"),
		DAB(2,"DAB support"),
		FMDAB(3,"FM and DAB support");

		companion object {
			@JvmStatic
			fun getSupportRadio(command: Int) : SupportRadio{
				values().forEach {
					if (it.cmd == command){
						return it
					}
				}
				return NotSupport
			}
		}
	}


	/**
	 * This gives an empty string when no version was given. update never sets _version, so only
	 * the constructor or copy can supply it.
	 */
	fun getVersion() = _version ?: ""

	// Each feature report carries its support value in the first payload byte
	fun update(command : Byte, byteArray: ByteArray?) : PartyBoxDevFeat{
		// Each branch tests a different command byte, so reordering the branches does not change
		// the result. A new feature needs both a field and a branch here, or its getter stays
		// false.
		if (command == (-94).toByte()){
			_twsVolumeSync = byteArray?.getOrNull(0)
		} else if (command == (-93).toByte()){
			_userEQ = byteArray?.getOrNull(0)
		} else if (command == (-92).toByte()){
			_deviceAnalyticsInfo = byteArray?.getOrNull(0)
		} else if (command == (-91).toByte()){
			_feedbackTone = byteArray?.getOrNull(0)
		} else if (command == (-90).toByte()){
			_partylightStage = byteArray?.getOrNull(0)
		} else if (command == (-89).toByte()){
			_batterySavingMode = byteArray?.getOrNull(0)
		} else if (command == (-88).toByte()){
			_crossTws = byteArray?.getOrNull(0)
		} else if (command == (-84).toByte()){
			_radio = byteArray?.getOrNull(0)
		} else if (command == (-82).toByte()){
			_supportLockTopPanel = byteArray?.getOrNull(0)
		} else if (command == (-80).toByte()){
			_supportLeAudio = byteArray?.getOrNull(0)
		} else if (command == (-87).toByte()){
			_auracastSq = byteArray?.getOrNull(0)
		} else if (command == (-79).toByte()){
			_autoOff = byteArray?.getOrNull(0)
		} else if (command == (-78).toByte()){
			_autoStandby = byteArray?.getOrNull(0)
		} else if (command == (-77).toByte()){
			_resetPatternColor = byteArray?.getOrNull(0)
		} else if (command == (-76).toByte()){
			_projection = byteArray?.getOrNull(0)
		} else if (command == (-73).toByte()){
			_lightElement = byteArray?.getOrNull(0)
		} else if (command == (-81).toByte()){
			_supportPitchShifter = byteArray?.getOrNull(0)
		} else if (command == (-75).toByte()){
			_supportAIVocalRemoval = byteArray?.getOrNull(0)
        } else if (command == (-74).toByte()) {
			_supportEasySingMic = byteArray?.getOrNull(0)
		} else if (command == (-72).toByte()) {
			_supportAuracastAssistant = byteArray?.getOrNull(0)
		} else if (command == (-71).toByte()) {
			_supportUsbPortWorkingMode = byteArray?.getOrNull(0)
		} else if (command == (-70).toByte()){
			_supportGeneralMicCommand = byteArray?.getOrNull(0)
		}

		return this
	}



	/**
	 * Each line prints a field's raw byte, or "null" when it is unset. The radio line shows the
	 * mapped enum name and then the raw byte, for example "_radio[FM,1]".
	 */
	override fun toString(): String {
		return "TwsVolumeSync[${_twsVolumeSync}]\n" +
				"UserEQ[${_userEQ}]\n" +
				"DeviceAnalyticsInfo[${_deviceAnalyticsInfo}]\n" +
				"FeedbackTone[${_feedbackTone}]\n" +
				"PartyLightStage[${_partylightStage}]\n" +
				"BatterySavingMode[${_batterySavingMode}]\n" +
				"CrossTws[${_crossTws}]\n" +
				"_radio[${SupportRadio.getSupportRadio(_radio?.toInt() ?: 0)},$_radio]\n" +
				"_lockTopPanel[${_supportLockTopPanel}]\n" +
				"_leAudio[${_supportLeAudio}]\n" +
				"_autoOff[${_autoOff}]\n" +
				"_autoStandby[${_autoStandby}]\n" +
				"_resetPatternColor[${_resetPatternColor}]\n"
	}


}
