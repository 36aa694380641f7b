/*
 * Runs a Nearby Messages bridge for Unity inside a headless fragment. start() attaches the
 * fragment, and ApiInit builds and connects the Google API client. Connection outcomes, publish or
 * subscribe failures, and found or lost message contents are all sent to the Unity object
 * "NearbyMsgManager". Publishing and subscribing share one strategy whose TTL is 180 seconds. A
 * failed connection that has a resolution shows system UI, and its result comes back through the
 * host activity, which forwards it to this fragment by tag.
 */
package com.fenlavan.nearby.messageplugin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.Strategy;
import com.unity3d.player.UnityPlayer;

import java.nio.charset.Charset;

/**
 * Unity C# reference to the plugin. It is used for sending messages from unity
 * to Nearby and vice versa.
 */
public class NearbyMessagePlugin extends Fragment implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Replaced on every start() call, so it always points to the most recently added fragment.
	 */
	public static NearbyMessagePlugin instance;

	
	/**
	 * Stays null until ApiInit runs, so ApiEnable and ApiDisable do nothing before that call.
	 */
	private GoogleApiClient mGoogleApiClient;

	
	private MessageListener mMessageListener;
	
	/**
	 * Only the most recently published message is kept, so unpublish withdraws only that one.
	 */
	private Message mPubMessage;

	
	/**
	 * Commit is asynchronous, so onCreate and the listener it builds come later than this call
	 * returns.
	 */
	public static void start() {
		instance = new NearbyMessagePlugin();
		UnityPlayer.currentActivity.getFragmentManager().beginTransaction()
				.add(instance, "NearbyMessagePlugin").commit();
	}

	/**
	 * 3 * 60 = 180 seconds, the lifetime given to each publish and subscribe.
	 */
	private static final int TTL_IN_SECONDS = 3 * 60;

	private static final Strategy PUB_SUB_STRATEGY = new Strategy.Builder()
			.setTtlSeconds(TTL_IN_SECONDS).build();

	
        	private static final String TAG = "Unity";

        	/**
        	 * Sent to Unity as the strings "0", "1" and "2" through ReceiveApiConnectionResult.
        	 */
        	final int NearbyPermissionDenied = 0;
        	final int NearbySuccess = 1;
        	final int NearbyFail = 2;


		
		/**
		 * Must match the masked request code the host activity forwards, or onActivityResult
		 * treats the result as unrelated.
		 */
		private static final int REQUEST_RESOLVE_ERROR = 1001;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate################################################");

		// The same listener object is passed to subscribe and to unsubscribe, so it is created
		// once here and kept.
		mMessageListener = new MessageListener() {
			@Override
			public void onFound(Message message) {
				Log.d(TAG, "MessageListener.onFound################################################");

				// Decoded with the platform default charset, which is UTF-8 on Android and matches
				// PublishMessage; trim strips leading and trailing whitespace.
				String nearbyMessageString = new String(message.getContent())
						.trim();
				UnityPlayer.UnitySendMessage("NearbyMsgManager",
						"ReceiveFindMessages", nearbyMessageString);
			}

			@Override
			public void onLost(Message message) {
				Log.d(TAG, "MessageListener.onLost################################################");

				String nearbyMessageString = new String(message.getContent())
						.trim();
				UnityPlayer.UnitySendMessage("NearbyMsgManager",
						"ReceiveLostMessages", nearbyMessageString);
			}
		};
	}

	@Override
	public void onStart() {
		super.onStart(); 

	
	}

	@Override
	public void onStop() {
		super.onStop(); 

		
	}

	public void ApiEnable() {
		
		// Reconnects an existing client only; a client is created only by ApiInit.
		if (mGoogleApiClient != null)
			mGoogleApiClient.connect();	
		
	}

	public void ApiDisable() {
		
		// Unpublish and unsubscribe run before the disconnect, because both require a connected
		// client.
		if (mGoogleApiClient != null) {
			unpublish();
			Unsubscribe();
			if (mGoogleApiClient.isConnected()) {		
				mGoogleApiClient.disconnect();
			}
		}
	}

	public void ApiInit() {
		Log.d(TAG, "ApiInit################################################");


		// A repeated call reuses the client, so its callbacks are registered once.
		if (mGoogleApiClient != null) {
			
			mGoogleApiClient.connect();

		} else {
			
			mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
					.addApi(Nearby.MESSAGES_API)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.build();

			mGoogleApiClient.connect();
		}
	}

	public void PublishMessage(String message) {
		Log.d(TAG, "Publishing message: " + message);

		// The string is encoded as UTF-8 bytes; calling this again replaces the stored message.
		mPubMessage = new Message(message.getBytes(Charset.forName("UTF-8")));

		Nearby.Messages.publish(mGoogleApiClient, mPubMessage, PUB_SUB_STRATEGY).setResultCallback(
				new ResultCallback<Status>() {
					@Override
					public void onResult(Status status) {
						// Success is only logged; Unity hears about a publish only when it fails,
						// through code NearbyFail.
						if (status.isSuccess()) {
							Log.d(TAG, "Published successfully.");
						} else {
							Log.d(TAG, "Published fail.");
							UnityPlayer.UnitySendMessage("NearbyMsgManager",
									"ReceiveApiConnectionResult", String.valueOf(NearbyFail));
						}
					}
				});

	}

	public void Subscribe() {
		Log.i(TAG, "Subscribing");
		// Uses the listener made in onCreate, so matches reach ReceiveFindMessages and
		// ReceiveLostMessages.
		Nearby.Messages.subscribe(mGoogleApiClient, mMessageListener, PUB_SUB_STRATEGY)
				.setResultCallback(new ResultCallback<Status>() {
					@Override
					public void onResult(Status status) {
						if (status.isSuccess()) {
							Log.d(TAG, "Subscribed successfully.");
						} else {
							Log.d(TAG, "Subscribed fail.");
							UnityPlayer.UnitySendMessage("NearbyMsgManager",
									"ReceiveApiConnectionResult", String.valueOf(NearbyFail));
						}
					}
				});

	}

	private void unpublish() {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && mPubMessage !=null) {
			Log.d(TAG, "Unpublishing.");
			Nearby.Messages.unpublish(mGoogleApiClient, mPubMessage);
		}

	}
	
	public void Unsubscribe() {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && mMessageListener !=null) {
			Log.d(TAG, "Unsubscribing.");
			Nearby.Messages.unsubscribe(mGoogleApiClient, mMessageListener);
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e(TAG, "onActivityResult________________________________");
        // Only 1001 is handled here; RESULT_OK reconnects the client, and the outcome then arrives
        // through onConnected or onConnectionFailed.
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e(TAG, "GoogleApiClient connect______________________");
                mGoogleApiClient.connect();
            } else {
                Log.e(TAG, "GoogleApiClient connection failed. Unable to resolve.");
            }
        } else {
        	super.onActivityResult(requestCode, resultCode, data);
        	Log.e(TAG, "GoogleApiClient failed.????___________________");
        }
    }


	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d(TAG, "onConnectionFailed################################################");
		// With a resolution, the system UI is shown and the outcome comes back through
		// onActivityResult. Without one, or if it can't be shown, Unity receives NearbyPermissionDenied.
		if (connectionResult.hasResolution()) {
            try {
                Log.e(TAG, "GoogleApiClient Resolution failed");
                // The result comes back to the host activity, which masks the code and forwards it
                // to this fragment's onActivityResult.
                connectionResult.startResolutionForResult(getActivity(), REQUEST_RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
				UnityPlayer.UnitySendMessage("NearbyMsgManager",
						"ReceiveApiConnectionResult", String.valueOf(NearbyPermissionDenied));
            }
        } else {
            // connection failure handling here
            Log.e(TAG, "GoogleApiClient connection failed");
			UnityPlayer.UnitySendMessage("NearbyMsgManager",
					"ReceiveApiConnectionResult", String.valueOf(NearbyPermissionDenied));
        }
	}

	@Override
	public void onConnectionSuspended(int i) {
		// Unity is not told about a suspension; only the cause code is logged.
		Log.d(TAG, "onConnectionSuspended################################################");

        // Log an error.
        Log.e(TAG, "GoogleApiClient disconnected with cause: " + i);

	}

	@Override
	public void onConnected(Bundle bundle) {
		Log.d(TAG, "onConnected################################################");
		// Sends "1", the NearbySuccess code, to ReceiveApiConnectionResult.
		UnityPlayer.UnitySendMessage("NearbyMsgManager",
				"ReceiveApiConnectionResult", String.valueOf(NearbySuccess));
	

	}

}
