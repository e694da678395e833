/*
 * Converts search feedback events between JSON text and SearchFeedbackEvent objects with one
 * shared Gson, accepting only the "search.feedback" type both ways.
 */
package com.mapbox.search.analytics

import com.google.gson.Gson
import events.SearchFeedbackEvent
import org.json.JSONObject

internal class FeedbackEventJsonMapper {

    private val gson = Gson()

    fun parseFeedbackEvent(jsonEvent: String): SearchFeedbackEvent {
        // JSONObject throws if the text is not a JSON object or has no string "event" field.
        val type = JSONObject(jsonEvent).getString("event")
        require(type == "search.feedback") {
            "Unknown event type $type"
        }

        return gson.fromJson(jsonEvent, SearchFeedbackEvent::class.java)
    }

    fun serializeFeedbackEvent(event: SearchFeedbackEvent): String {
        require(event.type == "search.feedback") {
            "$event is not valid"
        }

        return gson.toJson(event)
    }

    fun serializeObject(obj: Any): String {
        return gson.toJson(obj)
    }
}
