/*
 * Builds a single screen-display write (command ID 0x88) from a ScreenDisplayInfo and a selected
 * Command, then checks the device's reply and mirrors the sent value into the device's own screen
 * state. The constructor picks the entries for cmd and encodes each one as an id byte, a length
 * byte and that many value bytes, then joins them into payload. onNotify accepts only a
 * PartyBoxBTDevice and an ack with command ID 0x00 and a non-empty payload, and passes it to
 * PartyBoxGattCommandProcessor. Only when that reports success does it copy the matching fields
 * from info into device.screenDisplayInfo.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.discover.info.ScreenDisplayInfo.Command
import com.quavorio.log.Logger
import com.quavorio.discover.util.Tools.append
import com.quavorio.util.append
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * info supplies the values and cmd selects which of them are sent. info is read both when the
 * payload is built and again in onNotify, so a change to info between construction and the reply
 * changes what gets mirrored.
 */
class SetScreenDisplayCommand(
    val info: ScreenDisplayInfo,
    val cmd: Command
) : GeneralGattCommand() {

    companion object {
        const val TAG = "SetScreenDisplayCommand"
        /**
         * Bedtime slot numbers are 1, 2 and 4, and they are compared exactly against
         * info.activeBedTime. Any other value, such as 3, matches no slot in the builder or in
         * onNotify.
         */
        const val BEDTIME_1 = 1
        const val BEDTIME_2 = 2
        const val BEDTIME_3 = 4

        /**
         * Accepts any notification whose command ID is 0x00 and whose payload holds at least one
         * byte. The payload's contents are not inspected here; that is left to
         * PartyBoxGattCommandProcessor in onNotify.
         */
        fun IGeneralCommand.ackSetScreenDisplayCommand(): Boolean {
            val varPayload = this.payload
            return commandID == 0x00.toByte() &&
                    varPayload != null &&
                    varPayload.isNotEmpty()
        }
    }

    init {
        this.commandID = 0x88.toByte()
        // Replies are expected with command ID 0x00, the same ID that ackSetScreenDisplayCommand
        // checks.
        responseCommandIDs.add(0x00)
        // Each branch leaves payload empty when the field it needs is null, and the empty array is
        // still assigned after the when, so a command can be built with no entries.
        var payload = byteArrayOf()
        when (cmd) {
            // Each entry is laid out as [id, length, value]. Here that is 3 bytes: id, 0x01,
            // brightness. toByte keeps only the low byte, so 300 would be sent as 44.
            Command.Brightness -> {
                info.displayBrightness?.let {
                    payload = payload.append(
                        byteArrayOf(
                            Command.Brightness.cmd.toByte(),
                            0x01,
                            it.toByte()
                        )
                    )
                }
            }

            Command.BedtimeStatus -> {
                // True and false map to value bytes 0x01 and 0x00 under the same id. A null value
                // sends nothing.
                info.isBedtimeActive?.let {
                    payload = payload.append(
                        if (it) byteArrayOf(
                            Command.BedtimeStatus.cmd.toByte(),
                            0x01,
                            0x01
                        )
                        else byteArrayOf(Command.BedtimeStatus.cmd.toByte(), 0x01, 0x00)
                    )
                }
            }

            Command.BedtimeBrightness -> {
                info.bedtimeBrightness?.let {
                    payload = payload.append(
                        byteArrayOf(
                            Command.BedtimeBrightness.cmd.toByte(),
                            0x01,
                            it.toByte()
                        )
                    )
                }
            }

            Command.ClockTheme -> {
                info.clockTheme?.let {
                    payload =
                        payload.append(byteArrayOf(Command.ClockTheme.cmd.toByte(), 0x01, it.toByte()))

                }
            }

            Command.TimeSync -> {
                info.timeSync?.let {
                    payload = payload.append(
                        byteArrayOf(
                            Command.TimeSync.cmd.toByte(),
                            0x01,
                            it.cmd.toByte()
                        )
                    )
                    // Choosing the phone as time source also pushes the phone's clock. The payload
                    // becomes the TimeSync entry, then a TimeStamp entry, then a TimeFormat entry
                    // when info.timeFormat is set, for up to 3+10+3 = 16 bytes. Other sources send
                    // only the 3-byte TimeSync entry.
                    if (it == ScreenDisplayInfo.TimeSync.MobilePhone) {
                        // The timestamp is 8 bytes little-endian, so its length byte is 0x08 and
                        // the whole entry is 10 bytes.
                        val time = ByteBuffer.allocate(8)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putLong(getTimeMillis())
                            .array()
                        payload = payload.append(
                            byteArrayOf(
                                Command.TimeStamp.cmd.toByte(),
                                0x08,
                            ).append(
                                time
                            )
                        )
                        info.timeFormat?.let { timeFormat ->
                            payload = payload.append(
                                byteArrayOf(
                                    Command.TimeFormat.cmd.toByte(),
                                    0x01,
                                    timeFormat.cmd.toByte()
                                )
                            )
                        }
                    }
                }
            }

            // Sends the same timestamp and optional time-format entries as the phone-time path,
            // without the TimeSync entry.
            Command.TimeStamp -> {
                val time = ByteBuffer.allocate(8)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putLong(getTimeMillis())
                    .array()
                payload = payload.append(
                    byteArrayOf(
                        Command.TimeStamp.cmd.toByte(),
                        0x08,
                    ).append(
                        time
                    )
                )

                info.timeFormat?.let { timeFormat ->
                    payload = payload.append(
                        byteArrayOf(
                            Command.TimeFormat.cmd.toByte(),
                            0x01,
                            timeFormat.cmd.toByte()
                        )
                    )
                }
            }

            Command.TimeFormat -> {
                info.timeFormat?.let { timeFormat ->
                    payload = payload.append(
                        byteArrayOf(
                            Command.TimeFormat.cmd.toByte(),
                            0x01,
                            timeFormat.cmd.toByte()
                        )
                    )
                }
            }

            Command.DateFormat -> {
                info.dateFormat?.let { dateFormat ->
                    payload = payload.append(
                        byteArrayOf(
                            Command.DateFormat.cmd.toByte(),
                            0x01,
                            dateFormat.cmd.toByte()
                        )
                    )
                }
            }

            Command.Language -> {
                // The value byte comes from language.lan rather than from a cmd property.
                info.language?.let { language ->
                    payload =
                        payload.append(
                            byteArrayOf(
                                Command.Language.cmd.toByte(),
                                0x01,
                                language.lan.toByte()
                            )
                        )
                }

            }

            else -> {
                // Any cmd not listed above lands here, and this branch builds bedtime-slot entries
                // from info.activeBedTime whichever command it was. A null or unmatched slot
                // number leaves the payload empty.
                info.activeBedTime?.let {
                    when (it) {
                        BEDTIME_1, BEDTIME_2, BEDTIME_3 -> {
                            // Start/end time and their command ids for each bedtime slot
                            mapOf(
                                BEDTIME_1 to Pair(
                                    Pair(
                                        info.bedtime1DurationStart,
                                        Command.Bedtime1DurationStart
                                    ),
                                    Pair(
                                        info.bedtime1DurationEnd,
                                        Command.Bedtime1DurationEnd
                                    )
                                ),
                                BEDTIME_2 to Pair(
                                    Pair(
                                        info.bedtime2DurationStart,
                                        Command.Bedtime2DurationStart
                                    ),
                                    Pair(
                                        info.bedtime2DurationEnd,
                                        Command.Bedtime2DurationEnd
                                    )
                                ),
                                BEDTIME_3 to Pair(
                                    Pair(
                                        info.bedtime3DurationStart,
                                        Command.Bedtime3DurationStart
                                    ),
                                    Pair(
                                        info.bedtime3DurationEnd,
                                        Command.Bedtime3DurationEnd
                                    )
                                )
                            )[info.activeBedTime]?.let {
                                // With activeBedTime = 2 the lookup yields bedtime2's start and
                                // end. Each time that is present becomes a 4-byte entry [id, 0x02,
                                // hour, minute], so 22:30 gives id, 0x02, 22, 30. A null time is
                                // skipped without affecting the other one.
                                with(it.first) {
                                    first?.let {
                                        payload = payload.append(
                                            byteArrayOf(
                                                second.cmd.toByte(),
                                                0x02,
                                                it.hour.toByte(),
                                                it.minute.toByte()
                                            )
                                        )
                                    }
                                }
                                with(it.second) {
                                    first?.let {
                                        payload = payload.append(
                                            byteArrayOf(
                                                second.cmd.toByte(),
                                                0x02,
                                                it.hour.toByte(),
                                                it.minute.toByte()
                                            )
                                        )
                                    }

                                }
                            }
                            // The ActiveBedtime entry is appended after the times whether or not
                            // either time was present, so a slot can be activated with no times
                            // sent.
                            info.activeBedTime?.let {
                                payload = payload.append(
                                    byteArrayOf(
                                        Command.ActiveBedtime.cmd.toByte(),
                                        0x01,
                                        it.toByte()
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        this.payload = payload
        Logger.d(TAG, "setScreenDisplayCommand init content:${dataHexString()}")

    }

    /**
     * Returns the local wall-clock time as if it were UTC. LocalDateTime.now() uses the system
     * zone and toInstant(ZoneOffset.UTC) applies no offset. At 12:00 local time in a UTC+2 zone,
     * the result is therefore the epoch millis for 12:00 UTC, not 10:00 UTC.
     */
    private fun getTimeMillis(): Long {

        val currentDateTime: LocalDateTime = LocalDateTime.now()
        Logger.d(TAG, "getTimeMillis currentDateTime:$currentDateTime")
        Logger.i(
            TAG,
            "getTimeMillis currentDateTime toInstant:${
                currentDateTime.toInstant(
                    ZoneOffset.UTC
                ).toEpochMilli()
            }"
        )
        return currentDateTime.toInstant(
            ZoneOffset.UTC
        ).toEpochMilli()

    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device is PartyBoxBTDevice) {

            Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
            // A rejected ack returns before responseCommandIDs is cleared, so the expected reply
            // ID 0x00 stays registered.
            if (!receivedCommand.ackSetScreenDisplayCommand()) {
                Logger.d(TAG, "onNotify() >>> illegal ${receivedCommand.commandID}")
                return false
            }

            responseCommandIDs.clear()

            // Only the first element of the result is used.
            val (result, _) = PartyBoxGattCommandProcessor.processCommand(device, receivedCommand)

            // When device.screenDisplayInfo is null, the ?. assignments below store nothing even
            // on success.
            if (result) {
                // Commands without a branch, including TimeSync, TimeStamp, TimeFormat and
                // DateFormat, are not mirrored locally even on success.
                when (cmd) {
                    Command.Brightness -> {
                        device.screenDisplayInfo?.displayBrightness = info.displayBrightness
                    }

                    Command.BedtimeStatus -> {
                        device.screenDisplayInfo?.isBedtimeActive = info.isBedtimeActive
                    }

                    Command.BedtimeBrightness -> {
                        device.screenDisplayInfo?.bedtimeBrightness = info.bedtimeBrightness
                    }

                    Command.ClockTheme -> {
                        device.screenDisplayInfo?.clockTheme = info.clockTheme
                    }

                    Command.Language -> {
                        device.screenDisplayInfo?.language = info.language
                    }

                    // Copies only the active slot's start and end times; the stored times of the
                    // other slots stay as they were.
                    Command.ActiveBedtime -> {

                        device.screenDisplayInfo?.activeBedTime = info.activeBedTime

                        info.activeBedTime?.let {
                            when (it) {
                                BEDTIME_1 -> {
                                    device.screenDisplayInfo?.bedtime1DurationStart =
                                        info.bedtime1DurationStart
                                    device.screenDisplayInfo?.bedtime1DurationEnd =
                                        info.bedtime1DurationEnd
                                }

                                BEDTIME_2 -> {
                                    device.screenDisplayInfo?.bedtime2DurationStart =
                                        info.bedtime2DurationStart
                                    device.screenDisplayInfo?.bedtime2DurationEnd =
                                        info.bedtime2DurationEnd
                                }

                                BEDTIME_3 -> {
                                    device.screenDisplayInfo?.bedtime3DurationStart =
                                        info.bedtime3DurationStart
                                    device.screenDisplayInfo?.bedtime3DurationEnd =
                                        info.bedtime3DurationEnd
                                }
                            }
                        }

                    }

                    else -> {

                    }
                }

            }

            Logger.d(
                TAG,
                "onNotify() >>> success result=$result cmd=$cmd \n${device.screenDisplayInfo}"
            )

            // Returns the processor's result, so a processing failure returns false after the ack
            // was already accepted and responseCommandIDs was cleared.
            return result

        } else {
            return false
        }

    }

}
