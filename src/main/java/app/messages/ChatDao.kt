/*
 * Room data-access object for chat channels and their messages. Chat lists and messages are read
 * as LiveData that refresh when their tables change. Writes either replace whole rows or set a
 * single column. The onMyWay column is written as a JSON string through updateOnMyWay, which
 * addAccountToChat fills by reading the stored list, extending it and serialising it again.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder

@Dao
abstract class ChatDao {
    /**
     * Chats updated most recently come first, and each row is mapped to ChatChannelListItem.
     */
    @Query("SELECT * FROM chatchannel ORDER BY dateUpdated DESC")
    abstract fun observeChatList(): LiveData<List<ChatChannelListItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChats(vararg chat: ChatChannel)

    /**
     * Unlike insertChats, which deletes a conflicting row before inserting, upsert updates the
     * existing row in place.
     */
    @Upsert(entity = ChatChannel::class)
    abstract suspend fun upsertChats(vararg chat: ChatChannel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChatList(chats: List<ChatChannel>)

    /**
     * Runs in one transaction, so observers of the chat list never see it empty between the delete
     * and the insert.
     */
    @Transaction
    open fun replaceChats(chats: List<ChatChannel>) {
        deleteAllChats()
        insertChatList(chats)
    }

    @Update
    abstract suspend fun updateChat(chat: ChatChannel)

    @Query("DELETE FROM chatchannel")
    abstract fun deleteAllChats()

    @Query("SELECT * FROM chatchannel WHERE id = :id LIMIT 1 ")
    abstract fun observeChat(id: String): LiveData<ChatChannel?>

    @Query("SELECT * FROM chatchannel WHERE id = :id")
    abstract suspend fun getChat(id: String): ChatChannel?

    @Query("SELECT * FROM chatmessage where channelId = :channelId ORDER BY dateCreated")
    abstract fun observeChatMessages(channelId: String): LiveData<List<ChatMessage>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessages(chatMessages: List<ChatMessage>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMessage(chatMessage: ChatMessage)

    /**
     * Deletes the old row, then inserts chatMsg in its place.
     */
    @Transaction
    open suspend fun replaceMessage(old: ChatMessage, chatMsg: ChatMessage) {
        deleteMessage(old)
        insertMessage(chatMsg)
      }

    @Update
    abstract suspend fun updateMessage(chatMessage: ChatMessage)

    @Query("DELETE FROM chatmessage WHERE channelId = :chatId")
    abstract suspend fun clearChat(chatId: String)

    @Delete
    abstract suspend fun deleteMessage(chatMsg: ChatMessage)

    @Query("UPDATE chatchannel SET onMyWay = :onMyWay WHERE id = :chatId")
    abstract suspend fun updateOnMyWay(chatId: String, onMyWay: String?)

    @Transaction
    open suspend fun addAccountToChat(chatId: String, account: Account) {
        // Null when the chat is missing or has no onMyWay list, and then nothing is written.
        val list = getChat(chatId)?.onMyWay?.toMutableList()
        list?.let {
            it.add(account)
            // The whole list, with the new account appended, is serialised to JSON and overwrites
            // the column.
            val onMyWay = ConfiguredGsonBuilder().builder.create().toJson(it)
            updateOnMyWay(chatId, onMyWay)
        }
    }

}
