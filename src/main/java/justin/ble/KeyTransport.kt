package justin.ble

/* The ways a retrieved digital key can be sent on. */
enum class KeyTransport
{
    // Declaration order fixes the ordinals: None is 0, HCE is 1 and BLE is 2.
    None, /* Key is not sent anywhere. */
    HCE, /* Send the key using Android HCE. */
    BLE, /* Send the key using Bluetooth. */
}
