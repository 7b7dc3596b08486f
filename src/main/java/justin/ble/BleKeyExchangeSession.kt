package justin.ble

import android.content.Context
import com.saltosystems.justinmobile.sdk.ble.JustinBleService

/**
 * The handler of lock version 0100: like [HceStackCoordinator], both versions run the same
 * [StackLayer], so it is the [BleStackCoordinator] exchange.
 */
internal class BleKeyExchangeSession(
    context: Context,
    justinBleService: JustinBleService,
    processCallback: DigitalKeyCallback,
    justinProcessStatus: ConnectionStatus
) : BleStackCoordinator(context, justinBleService, processCallback, justinProcessStatus)
