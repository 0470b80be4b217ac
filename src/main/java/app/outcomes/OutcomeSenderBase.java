/*
 * Shared base for outcome senders, holding the logger, the events cache and the service that
 * subclasses use; OutcomeManager supplies either the measure or the measure-sources service.
 */
package app.outcomes;

import core.Logger;
import outcomeapi.OutcomeSender;

public abstract class OutcomeSenderBase implements OutcomeSender {

    public final Logger logger;
    public final OutcomeEventsCache outcomeEventsCache;
    public final OutcomeEventsService outcomeEventsService;

    public OutcomeSenderBase(Logger logger, OutcomeEventsCache outcomeEventsCache, OutcomeEventsService outcomeEventsService) {
        this.logger = logger;
        this.outcomeEventsCache = outcomeEventsCache;
        this.outcomeEventsService = outcomeEventsService;
    }

}
