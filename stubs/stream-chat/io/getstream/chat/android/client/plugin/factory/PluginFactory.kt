// Stand-in for io.getstream.chat.android.client.plugin.factory.PluginFactory (Stream Chat Android
// v5, not served here): a plugin the client is built with.
package io.getstream.chat.android.client.plugin.factory

interface PluginFactory
