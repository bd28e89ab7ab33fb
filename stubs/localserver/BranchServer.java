// Stand-in for the Branch link service's server, which can't be reached from here. It answers the
// requests that the Branch SDK sends from its own state and is handed to the SDK through its own
// setting, Branch.setBranchRemoteInterface.
package localserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.branch.referral.network.BranchRemoteInterface;

public class BranchServer extends BranchRemoteInterface {

	private final Map<String, String> identityIds = new HashMap<>();
	private final Map<String, Integer> credits = new HashMap<>();
	private final Map<String, String> links = new HashMap<>();
	private final Map<String, JSONObject> linkData = new HashMap<>();
	private int nextId = 1;

	/** The data that a short link made here was created with, or null. */
	public synchronized JSONObject getLinkData(String url) {
		return linkData.get(url);
	}

	@Override
	public synchronized BranchResponse doRestfulGet(String url) throws BranchRemoteException {
		String path = path(url);
		try {
			if (path.startsWith("v1/credits/")) {
				String identityId = path.substring("v1/credits/".length());
				return ok(new JSONObject().put("default", credits.getOrDefault(identityId, 0)));
			}
			return ok(new JSONObject());
		} catch (JSONException e) {
			throw new BranchRemoteException(500);
		}
	}

	@Override
	public synchronized BranchResponse doRestfulPost(String url, JSONObject payload) throws BranchRemoteException {
		String path = path(url);
		try {
			JSONObject reply = new JSONObject();
			if (path.startsWith("v1/install") || path.startsWith("v1/open")) {
				String identityId = newIdentityId(null);
				reply.put("session_id", String.valueOf(nextId++))
						.put("identity_id", identityId)
						.put("device_fingerprint_id", String.valueOf(nextId++))
						.put("link", link("identity/" + identityId))
						.put("data", "{}");
			} else if (path.startsWith("v1/profile")) {
				String identityId = newIdentityId(payload.optString("identity"));
				reply.put("identity_id", identityId).put("link", link("identity/" + identityId));
			} else if (path.startsWith("v1/url")) {
				Object sent = payload.opt("data");
				JSONObject data = sent instanceof String ? new JSONObject((String) sent) : (JSONObject) sent;
				String key = data == null ? "" : data.toString();
				String shortUrl = links.get(key);
				if (shortUrl == null) {
					shortUrl = link(Integer.toString(links.size() + 1, 36));
					links.put(key, shortUrl);
					linkData.put(shortUrl, data);
				}
				reply.put("url", shortUrl);
			}
			return ok(reply);
		} catch (JSONException e) {
			throw new BranchRemoteException(500);
		}
	}

	private String newIdentityId(String identity) {
		if (identity != null && identityIds.containsKey(identity)) {
			return identityIds.get(identity);
		}
		String identityId = "id" + nextId++;
		credits.put(identityId, 0);
		if (identity != null) {
			identityIds.put(identity, identityId);
		}
		return identityId;
	}

	private static String link(String code) {
		return "https://links.localhost/" + code;
	}

	private static String path(String url) {
		String path = url.replaceFirst("^[a-z]+://[^/]+/", "");
		int query = path.indexOf('?');
		return query < 0 ? path : path.substring(0, query);
	}

	private static BranchResponse ok(JSONObject reply) {
		// Every reply leaves this server with status 200, and only a JSONException turns into a
		// 500, unlike a real HTTP exchange with the Branch service, where the status and any
		// failure come from the network and the service.
		return new BranchResponse(reply.toString(), 200);
	}
}
