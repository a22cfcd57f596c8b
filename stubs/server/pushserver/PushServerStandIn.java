package pushserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's push server at the node URL (a socket.io 1.x server), built on
 * netty-socketio and listening on 127.0.0.1 only. It keeps uid -> client from each "tag"
 * ("uid|version", answered "1" for a non-empty uid, else "0"), drops the uid on "leave", prints and
 * keeps every event a client sends, and pushes an event to the client of a uid: through push()
 * from tests, or from standard-input lines "UID EVENT DATA" when run as a program.
 */
public class PushServerStandIn {

	private static final String[] EVENTS = {"tag", "leave", "pushmback", "pushallback", "readmsg", "heartbeat"};

	private final int port;
	private final SocketIOServer server;
	private final Map<String, SocketIOClient> clients = new ConcurrentHashMap<String, SocketIOClient>();
	private final List<String[]> events = new ArrayList<String[]>();
	private final ObjectMapper mapper = new ObjectMapper();

	public PushServerStandIn(int port) {
		this.port = port;
		Configuration config = new Configuration();
		config.setHostname("127.0.0.1");
		config.setPort(port);
		// Lets a test bind the port again while the last run's connections are in TIME_WAIT.
		config.getSocketConfig().setReuseAddress(true);
		server = new SocketIOServer(config);
		for (final String event : EVENTS) {
			server.addEventListener(event, Object.class, new DataListener<Object>() {
				@Override
				public void onData(SocketIOClient client, Object data, AckRequest ack) throws Exception {
					onEvent(client, event, data instanceof String ? (String) data : mapper.writeValueAsString(data), ack);
				}
			});
		}
	}

	private void onEvent(SocketIOClient client, String event, String data, AckRequest ack) {
		System.out.println(event + " " + data);
		if ("tag".equals(event)) {
			String uid = data.split("\\|")[0];
			if (!uid.isEmpty()) {
				clients.put(uid, client);
			}
			ack.sendAckData(uid.isEmpty() ? "0" : "1");
		} else if ("leave".equals(event)) {
			clients.remove(data);
		}
		synchronized (events) {
			events.add(new String[] {event, data});
			events.notifyAll();
		}
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop();
	}

	public int getPort() {
		return port;
	}

	public String url() {
		return "http://127.0.0.1:" + port;
	}

	/** Sends event with data to the client tagged with uid; false when no client has that uid. */
	public boolean push(String uid, String event, String data) {
		SocketIOClient client = clients.get(uid);
		if (client == null || !client.isChannelOpen()) {
			return false;
		}
		client.sendEvent(event, data);
		return true;
	}

	/** Takes the oldest not-yet-taken event of that name that a client sent; null on timeout. */
	public String awaitEvent(String event, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		synchronized (events) {
			while (true) {
				for (String[] sent : events) {
					if (sent[0].equals(event)) {
						events.remove(sent);
						return sent[1];
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				try {
					events.wait(left);
				} catch (InterruptedException e) {
					return null;
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		PushServerStandIn standIn = new PushServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 3000);
		standIn.start();
		System.out.println("push server stand-in listening on " + standIn.url());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			String[] parts = line.trim().split(" ", 3);
			if (parts.length < 2) {
				continue;
			}
			if (!standIn.push(parts[0], parts[1], parts.length > 2 ? parts[2] : "")) {
				System.out.println("no client has uid " + parts[0]);
			}
		}
	}
}
