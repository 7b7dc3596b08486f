/*
 * Extends Message with a poll and a survey, which are null until set or read from JSON, and widens
 * the content comparison to cover both.
 */
package com.ixretec.ixretec.api.model;

import com.ixretec.ixretec.api.utils.ContentComparable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A question: a Message that carries a poll, a survey, or both.
 */
public class Question extends Message {

  @SerializedName("poll")
  private Poll poll = null;

  @SerializedName("survey")
  private Survey survey = null;

  public Question() {
  }

  public Poll getPoll() {
    return poll;
  }

  public void setPoll(Poll poll) {
    this.poll = poll;
  }

  public Survey getSurvey() {
    return survey;
  }

  public void setSurvey(Survey survey) {
    this.survey = survey;
  }

  @Override
  public boolean areContentsEqual(final ContentComparable other) {
    if (this == other) return true;
    if (!(other instanceof Question)) return false;
    // Message's own fields are checked first, so a change there alone makes the contents differ.
    // Poll is a data class, so its equals compares answers and hasVoted.
    if (!super.areContentsEqual(other)) return false;
    Question it = (Question) other;
    return Objects.equals(this.poll, it.poll)
        && Objects.equals(this.survey, it.survey);
  }
}
