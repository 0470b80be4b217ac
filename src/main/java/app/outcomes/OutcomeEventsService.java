/*
 * Contract for posting an outcome JSON payload and reporting the result to a ResponseHandler.
 */
package app.outcomes;

import core.ResponseHandler;

import org.json.JSONObject;

public interface OutcomeEventsService {

    void send(JSONObject jsonObject, ResponseHandler responseHandler);

}
