/*
 * Converts between Message and CompleteMessage by serializing one to JSON and parsing that JSON as
 * the other. Fields carry over by matching JSON names, and Gson drops anything the target type
 * lacks.
 */
package com.ixretec.ixretec.api.utils;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import javax.inject.Inject;

import gsonconfig.GsonBuilderConfigurator;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class CompleteMessageTransformer {

    /**
     * Each instance gets its own Gson, built through GsonBuilderConfigurator with custom adapters
     * for Message, Date and SurveyQuestion. The same Gson both writes and reads, so those adapters
     * apply in both directions of every conversion.
     */
    Gson gson = GsonBuilderConfigurator.configure(new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            .registerTypeAdapter(Message.class, new MessageAdapter())
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .registerTypeAdapter(SurveyQuestion.class, new SurveyQuestionAdapter()))
            .create();

    @Inject
    public CompleteMessageTransformer() {
    }

    public Message fromCompleteMessage(CompleteMessage message) {
        return gson.fromJson(gson.toJson(message), Message.class);
    }

    public CompleteMessage toCompleteMessage(Message message) {
        return gson.fromJson(gson.toJson(message), CompleteMessage.class);
    }

    public List<Message> fromCompleteMessage(List<CompleteMessage> messages) {
        // The TypeToken keeps the element type, so the list comes back as Message objects rather
        // than generic maps.
        Type listType = new TypeToken<List<Message>>() {}.getType();
        return gson.fromJson(gson.toJson(messages), listType);
    }

    public List<CompleteMessage> toCompleteMessage(List<Message> messages) {
        Type listType = new TypeToken<List<CompleteMessage>>() {}.getType();
        return gson.fromJson(gson.toJson(messages), listType);
    }

}
