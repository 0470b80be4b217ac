/*
 * Gives each string key a stable request code, launches through the subclass's onLaunch, and
 * routes returned results to registered callbacks. generateRequestCode keeps codeToKey and
 * keyToCode as mirror maps. dispatchResult maps a code back to its key and delivers the result to
 * that key's callback. If no callback is registered, it parks the raw result in pendingBundle, and
 * a later register replays it into the new callback. unregister drops the callback and any parked
 * results, but keeps the code mapping while the key is still in pendingKeys, so a result for an
 * in-flight launch can still be matched.
 */
package app.activityresult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import contract.ActivityResultContract;
import lifecycle.Lifecycle;
import lifecycle.LifecycleObserver;
import options.ActivityOptions;

public abstract class ActivityResultRegistry {

    public static class CallbackHolder<O> {
        public final ActivityResultCallback<O> callback;
        public final ActivityResultContract<?, O> contract;

        public CallbackHolder(ActivityResultCallback<O> callback, ActivityResultContract<?, O> contract) {
            this.callback = callback;
            this.contract = contract;
        }
    }

    public static class LifecycleContainer {
        public final Lifecycle lifecycle;
        public final ArrayList<LifecycleObserver> observers;

        public LifecycleContainer(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            this.observers = new ArrayList<>();
        }
    }

    /**
     * Supplies the request codes, so codes differ between runs unless this is replaced with a
     * seeded Random.
     */
    public Random random = new Random();

    public final Map<Integer, String> codeToKey = new HashMap<>();
    public final Map<String, Integer> keyToCode = new HashMap<>();

    public final Map<String, LifecycleContainer> keyToLifecycle = new HashMap<>();

    /**
     * Keys that were launched but not yet answered. launch appends on every call, so a key
     * launched twice appears twice, and each dispatchResult removes only one entry.
     */
    public ArrayList<String> pendingKeys = new ArrayList<>();

    public final transient Map<String, CallbackHolder<?>> keyToCallback = new HashMap<>();
    /**
     * pendingResults holds outputs already parsed by a contract, while pendingBundle holds raw
     * ActivityResult values. register consumes both kinds.
     */
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final Bundle pendingBundle = new Bundle();

    public abstract <I, O> void onLaunch(
            final int requestCode,
            ActivityResultContract<I, O> contract,
            @SuppressLint("UnknownNullness") I input,
            ActivityOptions options);

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = codeToKey.get(requestCode);
        // Codes not issued by generateRequestCode return false, so the caller can handle results
        // that do not belong to this registry.
        if (key == null) {
            return false;
        }

        pendingKeys.remove(key);
        doDispatch(key, resultCode, data, keyToCallback.get(key));
        return true;
    }

    private <O> void doDispatch(
            String key,
            int resultCode,
            Intent data,
            CallbackHolder<O> callbackAndContract) {
        if (callbackAndContract != null && callbackAndContract.callback != null) {
            ActivityResultCallback<O> callback = callbackAndContract.callback;
            ActivityResultContract<?, O> contract = callbackAndContract.contract;
            callback.onActivityResult(contract.parseResult(resultCode, data));
        } else {
            pendingResults.remove(key);
            pendingBundle.putParcelable(key, new ActivityResult(resultCode, data));
        }
    }

    public final <I, O> ActivityResultLauncher<I> register(
            final String key,
            final ActivityResultContract<I, O> contract,
            final ActivityResultCallback<O> callback) {
        // A key that already has a code reuses it, and the put below replaces any previous
        // callback for that key.
        final int requestCode = generateRequestCode(key);
        keyToCallback.put(key, new CallbackHolder<>(callback, contract));

        // The stored value is cast unchecked to O, so it must have come from a contract with the
        // same output type.
        if (pendingResults.containsKey(key)) {
            @SuppressWarnings("unchecked")
            final O parsedPendingResult = (O) pendingResults.get(key);
            pendingResults.remove(key);
            callback.onActivityResult(parsedPendingResult);
        }

        // If both kinds of parked result exist, the callback fires twice: first with the parsed
        // one, then with this parsed raw one.
        final ActivityResult pendingResult = pendingBundle.getParcelable(key);
        if (pendingResult != null) {
            pendingBundle.remove(key);
            callback.onActivityResult(contract.parseResult(pendingResult.resultCode, pendingResult.data));
        }


        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, ActivityOptions options) {
                pendingKeys.add(key);
                // The code is looked up at launch time. The captured requestCode is used only when
                // unregister has already removed the mapping.
                Integer innerCode = keyToCode.get(key);
                onLaunch(innerCode != null ? innerCode : requestCode, contract, input, options);
            }

            @Override
            public void unregister() {
                ActivityResultRegistry.this.unregister(key);
            }
        };
    }

    public final int generateRequestCode(String key) {
        Integer existing = keyToCode.get(key);
        if (existing != null) {
            return existing;
        }

        // nextInt gives 0 to 0x7ffeffff. Adding 0x10000 yields codes from 65536 to
        // Integer.MAX_VALUE, with no overflow; for example, a draw of 5 becomes 65541. The loop
        // redraws until the code is unused, so each code maps to one key.
        int nextRandom = random.nextInt(0x7fff0000);
        while (codeToKey.containsKey(nextRandom + 0x10000)) {
            nextRandom = random.nextInt(0x7fff0000);
        }
        codeToKey.put(nextRandom + 0x10000, key);
        keyToCode.put(key, nextRandom + 0x10000);
        return nextRandom + 0x10000;
    }

    public final void unregister(String key) {
        // While a launch is still pending, the code mapping stays, so dispatchResult can still
        // find the key and park the result.
        if (!pendingKeys.contains(key)) {
            Integer code = keyToCode.remove(key);
            if (code != null) {
                codeToKey.remove(code);
            }
        }
        keyToCallback.remove(key);
        if (pendingResults.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + pendingResults.get(key));
            pendingResults.remove(key);
        }
        if (pendingBundle.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + pendingBundle.getParcelable(key));
            pendingBundle.remove(key);
        }
        LifecycleContainer lifecycleContainer = keyToLifecycle.get(key);
        if (lifecycleContainer != null) {
            // Every observer recorded for the key is detached from its lifecycle before the
            // container itself is dropped.
            for (LifecycleObserver observer : lifecycleContainer.observers) {
                lifecycleContainer.lifecycle.removeObserver(observer);
            }
            lifecycleContainer.observers.clear();
            keyToLifecycle.remove(key);
        }
    }
}
