/*
 * Implements SessionApi by handing every call to one shared SessionCore. Removing, closing, event
 * sending and state restore are queued as tasks on the core's executor and return at once, so
 * callers never wait for that work. The four string getters also run as queued tasks, but each
 * blocks on a StringResult until the task fills it or the wait limit passes. sendMessage,
 * getLastSyncTime, listItems, queryMap and countItems instead call the core directly on the
 * caller's thread.
 */
package app.session;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import sessionapi.SessionApi;

import sessioncore.CloseSessionTask;
import sessioncore.GetDeviceIdTask;
import sessioncore.GetSessionIdTask;
import sessioncore.GetStatusTask;
import sessioncore.GetUserNameTask;
import sessioncore.RemoveSessionTask;
import sessioncore.RestoreStateTask;
import sessioncore.SendEventTask;
import sessioncore.SessionCore;
import sessioncore.StringResult;

public final class SessionBinder implements SessionApi {
    /**
     * The core that every call goes to; its executor runs all the queued tasks.
     */
    public final SessionCore core;

    @Override // sessionapi.SessionApi
    public final void removeSession(String name) {
        SessionCore sessionCore = this.core;
        // The caller returns before the removal has run, so code that needs the session gone must
        // not assume it here.
        sessionCore.executor.execute(new RemoveSessionTask(sessionCore, name));
    }

    @Override // sessionapi.SessionApi
    public final void closeSession(String name) {
        SessionCore sessionCore = this.core;
        sessionCore.executor.execute(new CloseSessionTask(sessionCore, name));
    }

    @Override // sessionapi.SessionApi
    public final void sendEvent(String origin, String name, Bundle params) {
        SessionCore sessionCore = this.core;
        sessionCore.executor.execute(new SendEventTask(sessionCore, origin, name, params));
    }

    @Override // sessionapi.SessionApi
    public final String getSessionId() {
        SessionCore sessionCore = this.core;
        // The task writes its answer into this holder; the wait limit of 50 is a tenth of the 500
        // used by getStatus, getUserName and getDeviceId.
        StringResult result = new StringResult();
        sessionCore.executor.execute(new GetSessionIdTask(sessionCore, result));
        return result.await(50L);
    }

    @Override // sessionapi.SessionApi
    public final void restoreState(Bundle bundle) {
        SessionCore sessionCore = this.core;
        sessionCore.executor.execute(new RestoreStateTask(sessionCore, bundle));
    }

    @Override // sessionapi.SessionApi
    public final void sendMessage(String origin, String name, Bundle params) {
        // Unlike sendEvent, this runs on the calling thread; the two true flags and the trailing
        // null are fixed for every call.
        this.core.sendMessage(origin, name, params, true, true, null);
    }

    @Override // sessionapi.SessionApi
    public final String getStatus() {
        SessionCore sessionCore = this.core;
        StringResult result = new StringResult();
        sessionCore.executor.execute(new GetStatusTask(sessionCore, result));
        return result.await(500L);
    }

    @Override // sessionapi.SessionApi
    public final String getUserName() {
        SessionCore sessionCore = this.core;
        StringResult result = new StringResult();
        sessionCore.executor.execute(new GetUserNameTask(sessionCore, result));
        return result.await(500L);
    }

    @Override // sessionapi.SessionApi
    public final String getDeviceId() {
        SessionCore sessionCore = this.core;
        StringResult result = new StringResult();
        sessionCore.executor.execute(new GetDeviceIdTask(sessionCore, result));
        return result.await(500L);
    }

    public SessionBinder(SessionCore sessionCore) {
        this.core = sessionCore;
    }

    @Override // sessionapi.SessionApi
    public final long getLastSyncTime() {
        // Read straight from the core without the executor, so it can see state from before tasks
        // that are still queued.
        return this.core.getLastSyncTime();
    }

    @Override // sessionapi.SessionApi
    public final List listItems(String origin, String name) {
        return this.core.listItems(origin, name);
    }

    @Override // sessionapi.SessionApi
    public final Map queryMap(String origin, String name, boolean includeAll) {
        return this.core.queryMap(origin, name, includeAll);
    }

    @Override // sessionapi.SessionApi
    public final int countItems(String name) {
        return this.core.countItems(name);
    }
}
