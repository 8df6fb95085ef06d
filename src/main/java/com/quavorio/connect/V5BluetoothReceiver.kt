/*
 * Turns Bluetooth ACL connect and disconnect broadcasts and bond-state broadcasts into calls of
 * the onStateChanged callback with a State value, but only for intents that carry a
 * BluetoothDevice extra.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class V5BluetoothReceiver(
    private val onStateChanged: (BluetoothDevice, State) -> Unit
): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action

        // Get the BluetoothDevice object from the Intent
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            ?: return

        // Intents without a device extra have already returned above. Any other action matches no
        // branch, so no callback is made.
        when {
            BluetoothDevice.ACTION_ACL_CONNECTED == action -> {
                onStateChanged(device, State.BTConnected)
            }

            BluetoothDevice.ACTION_ACL_DISCONNECTED == action -> {
                onStateChanged(device, State.BTDisconnected)
            }

            BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action -> {
                // A missing bond-state extra gives BluetoothDevice.ERROR, which matches no branch,
                // so no callback fires. The same holds for any other bond value.
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                when (bondState) {
                    BluetoothDevice.BOND_BONDING -> {
                        onStateChanged(device, State.Bonding)
                    }

                    BluetoothDevice.BOND_BONDED -> {
                        onStateChanged(device, State.Bonded)
                    }

                    BluetoothDevice.BOND_NONE -> {
                        onStateChanged(device, State.BondNone)
                    }
                }
            }
        }
    }

    /**
     * States passed to onStateChanged: two come from ACL connection events and three from
     * bond-state changes.
     */
    enum class State {
        BTConnected,

        Bonded,

        BondNone,

        Bonding,

        BTDisconnected,
    }
}
