package app.outcomes;

import core.ApiClient;
import core.HttpClient;
import core.ResponseCallback;
import core.ResponseHandler;
import core.RestApiClient;

import org.json.JSONObject;

public final class MeasureOutcomeService extends OutcomeServiceBase {

    public MeasureOutcomeService(ApiClient client) {
        super(client);
    }

    /**
     * POST to URL (outcomes/measure).
     *
     * @param jsonObject      params to attribute outcome to.
     * @param responseHandler method to call after request completes
     */
    @Override
    public void send(JSONObject jsonObject, ResponseHandler responseHandler) {
        // The client must be a RestApiClient. Any other ApiClient throws ClassCastException on
        // each send, not at construction.
        HttpClient.post("outcomes/measure", jsonObject, new ResponseCallback((RestApiClient) apiClient, responseHandler));
    }

}
