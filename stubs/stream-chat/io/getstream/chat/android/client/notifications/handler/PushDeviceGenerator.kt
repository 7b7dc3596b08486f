// Stand-in for the Stream Chat push device generator (Stream Chat Android v5, not served here): a
// source of the push token the client registers.
package io.getstream.chat.android.client.notifications.handler

interface PushDeviceGenerator
