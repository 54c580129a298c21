// Stand-in (stubs/): the messaging service's edge endpoint and socket server, on loopback.
package rtmserver;

import app.rtm.channel.ChannelIdReq;
import app.rtm.channel.DeleteChannelPlayerPropertyReq;
import app.rtm.channel.DeleteChannelPropertyReq;
import app.rtm.channel.QueryChannelPlayerPropertyReq;
import app.rtm.channel.SetChannelPlayerPropertyReq;
import app.rtm.channel.SetChannelPropertyReq;
import app.rtm.channel.SubscribeChannelReq;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.HttpsUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import command.Command;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.SSLParametersWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;
import packet.Response;
import rtm.protocol.Packet;
import rtm.channelprop.ChannelPropertyNotify;
import rtm.channelprop.SetChannelPlayerProperties;
import rtm.protocol.RtmRequest;
import app.rtm.result.ChannelOptionRsp;
import app.rtm.channel.ChannelInfoQuery;
import app.rtm.channel.QueryChannelMsgReq;
import app.rtm.channel.SendP2PMsgReq;
import app.rtm.message.ChannelMessage;
import app.rtm.message.PlayerInfo;
import app.rtm.message.PeerMessage;
import app.rtm.message.P2PMessage;
import dto.ErrorCode;
import rtm.channelprop.ChannelMessageEnvelope;
import rtm.channelprop.PeerNotify;
import app.rtm.result.ChannelHistoryMessagesResponse;
import app.rtm.result.ChannelInfoResponse;
import app.rtm.result.SendP2PMsgResult;
import app.rtm.result.SendChannelMessageResponse;
import app.rtm.result.QueryChannelPlayerPropertyResult;
import app.rtm.result.SetChannelPropertyResult;
import app.rtm.result.QueryChannelPropertyResult;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the messaging service, on loopback: the edge endpoint, which gives a known player
 * a ticket and the socket's address, and the socket server over TLS, which logs the player in by
 * its ticket and keeps the channels and their members. Each request gets its _ACK and, when
 * accepted, its _RESULT_NOTIFY, both carrying the request's seq. It points the engine's edge
 * setting at itself and has the run trust its certificate (stubs/rtm-server/rtm-server.p12)
 * through the javax.net.ssl system properties.
 */
public class RtmServer extends WebSocketServer {
    private static final String KEY_STORE = "stubs/rtm-server/rtm-server.p12";

    private static final String KEY_STORE_PASSWORD = "rtmserver";

    /** The most players a channel holds. */
    public static final int CHANNEL_MAX_PLAYERS = 100;

    private final Set<String> players;

    private final Map<String, String> tickets = new ConcurrentHashMap<>();

    private final Map<WebSocket, String> online = new ConcurrentHashMap<>();

    /** channel id -> player id -> the player's properties in it */
    private final Map<String, Map<String, Map<String, String>>> channels = new ConcurrentHashMap<>();

    private final java.util.concurrent.atomic.AtomicInteger heartbeats = new java.util.concurrent.atomic.AtomicInteger();

    private HttpServer edge;

    /**
     * @param players the player ids the service knows; others fail to sign in
     */
    public RtmServer(String... players) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.players = Set.of(players);
        setReuseAddr(true);
    }

    /** Starts both servers and points the engine's settings at them. */
    public void begin() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        // TLS 1.2: Java-WebSocket's server channel at times stalls on TLS 1.3's post-handshake records
        SSLParameters protocols = tls.getDefaultSSLParameters();
        protocols.setProtocols(new String[] {"TLSv1.2"});
        setWebSocketFactory(new SSLParametersWebSocketServerFactory(tls, protocols));
        start();
        while (getPort() == 0) {
            Thread.sleep(10);
        }
        edge = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        edge.createContext("/edge", this::createChannel);
        edge.start();
        System.setProperty(HttpsUtils.EDGE_URL_PROPERTY,
            "http://127.0.0.1:" + edge.getAddress().getPort() + "/edge");
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public void end() throws InterruptedException {
        edge.stop(0);
        stop(1000);
    }

    /** Drops every connection, as a network fault would. */
    public void dropConnections() {
        for (WebSocket socket : getConnections()) {
            socket.closeConnection(1006, "dropped");
        }
    }

    /** The players in a channel now. */
    public Set<String> members(String channelId) {
        Map<String, Map<String, String>> members = channels.get(channelId);
        return members == null ? Set.of() : Set.copyOf(members.keySet());
    }

    /** The heartbeats answered so far. */
    public int heartbeats() {
        return heartbeats.get();
    }

    private void createChannel(HttpExchange exchange) throws IOException {
        String playerId = exchange.getRequestHeaders().getFirst("playerId");
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!"client.gmme.rtm.channel.create".equals(request.optString("method"))) {
                answer.put("rtnCode", 400).put("rtnMsg", "unknown method");
            } else if (playerId == null || !players.contains(playerId)) {
                answer.put("rtnCode", GmmeServiceRtn.AUTH_FAIL).put("rtnMsg", "unknown player");
            } else {
                String ticket = UUID.randomUUID().toString();
                tickets.put(ticket, playerId);
                answer.put("rtnCode", 0).put("rtnMsg", "success").put("ticket", ticket)
                    .put("routerAddr", "127.0.0.1:" + getPort());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = new HashMap<>();
        for (String pair : URI.create(handshake.getResourceDescriptor()).getQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String playerId = tickets.remove(query.getOrDefault("ticket", ""));
        boolean known = playerId != null && playerId.equals(query.get("playerId"));
        if (known) {
            online.put(conn, playerId);
        }
        send(conn, Command.LOGIN_ACK, "", ack(known ? 0 : GmmeServiceRtn.AUTH_FAIL));
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        try {
            RtmRequest request = RtmRequest.parseFrom(message);
            Command command = Command.forNumber(request.getCommandCode());
            String playerId = online.get(conn);
            String seq = request.getSeq();
            if (command == Command.HEARTBEAT) {
                heartbeats.incrementAndGet();
                send(conn, Command.HEARTBEAT_ACK, seq, ack(playerId == null ? 400 : 0));
            } else if (command == Command.SUBSCRIBE_CHANNEL && playerId != null) {
                subscribe(conn, playerId, seq, parse(SubscribeChannelReq.getDefaultInstance(), request.getPayload()));
            } else if (command == Command.UNSUBSCRIBE_CHANNEL && playerId != null) {
                unsubscribe(conn, playerId, seq, parse(ChannelIdReq.getDefaultInstance(), request.getPayload()));
            } else if (playerId != null && messages(conn, playerId, command, seq, request.getPayload())) {
                // answered there
            } else if (PROPERTY_REQUESTS.containsKey(command) && playerId != null) {
                properties(conn, playerId, command, seq, request.getPayload());
            } else if (command != null) {
                send(conn, Command.forNumber(command.getNumber() + 1), seq, ack(400));
            }
        } catch (InvalidProtocolBufferException e) {
            conn.close(1002, "bad frame");
        }
    }

    private void subscribe(WebSocket conn, String playerId, String seq, DynamicMessage req) {
        String channelId = (String) get(req, "channel_id");
        send(conn, Command.SUBSCRIBE_CHANNEL_ACK, seq, ack(0));
        Map<String, Map<String, String>> members = channels.computeIfAbsent(channelId, id -> new ConcurrentHashMap<>());
        int code = 0;
        synchronized (members) {
            if (!members.containsKey(playerId) && members.size() >= CHANNEL_MAX_PLAYERS) {
                code = GmmeServiceRtn.CHANNEL_FULL;
            } else {
                Map<String, String> properties = new HashMap<>();
                for (Object entry : (List<?>) get(req, "player_option")) {
                    properties.put((String) get((Message) entry, "key"), (String) get((Message) entry, "value"));
                }
                members.put(playerId, properties);
            }
        }
        send(conn, Command.SUBSCRIBE_CHANNEL_RESULT_NOTIFY, seq, channelResult(code, channelId));
    }

    private void unsubscribe(WebSocket conn, String playerId, String seq, DynamicMessage req) {
        String channelId = (String) get(req, "channel_id");
        Map<String, Map<String, String>> members = channels.get(channelId);
        if (members == null || members.remove(playerId) == null) {
            send(conn, Command.UNSUBSCRIBE_CHANNEL_ACK, seq, ack(GmmeServiceRtn.NOT_SUBSCRIBED));
            return;
        }
        send(conn, Command.UNSUBSCRIBE_CHANNEL_ACK, seq, ack(0));
        send(conn, Command.UNSUBSCRIBE_CHANNEL_RESULT_NOTIFY, seq, channelResult(0, channelId));
    }

    // Channel and player properties.

    /** The property requests, with the type of each one's body. */
    private static final Map<Command, Message> PROPERTY_REQUESTS = Map.of(
        Command.SET_CHANNEL_PROPERTY, SetChannelPropertyReq.getDefaultInstance(),
        Command.QUERY_CHANNEL_PROPERTY, ChannelIdReq.getDefaultInstance(),
        Command.DELETE_CHANNEL_PROPERTY, DeleteChannelPropertyReq.getDefaultInstance(),
        Command.SET_CHANNEL_PLAYER_PROPERTY, SetChannelPlayerPropertyReq.getDefaultInstance(),
        Command.QUERY_CHANNEL_PLAYER_PROPERTY, QueryChannelPlayerPropertyReq.getDefaultInstance(),
        Command.DELETE_CHANNEL_PLAYER_PROPERTY, DeleteChannelPlayerPropertyReq.getDefaultInstance());

    /** channel id -> the channel's properties */
    private final Map<String, Map<String, String>> channelProperties = new ConcurrentHashMap<>();

    /**
     * Sets, reads or deletes the properties of a channel, or the caller's own in it, which only a
     * player in the channel may do. A set replaces the properties; a set or a delete is pushed to
     * the channel's other players with the properties that stand after it.
     */
    private synchronized void properties(WebSocket conn, String playerId, Command command, String seq,
        ByteString payload) throws InvalidProtocolBufferException {
        DynamicMessage req = parse(PROPERTY_REQUESTS.get(command), payload);
        String channelId = (String) get(req, "channel_id");
        Map<String, Map<String, String>> members = channels.getOrDefault(channelId, Map.of());
        Map<String, String> own = members.get(playerId);
        send(conn, Command.forNumber(command.getNumber() + 1), seq, ack(0));
        Command result = Command.forNumber(command.getNumber() + 2);
        // The set and delete results, and a refusal, have the same two fields.
        Descriptors.Descriptor type = SetChannelPropertyResult.getDefaultInstance().getDescriptorForType();
        if (own == null) {
            send(conn, result, seq, answer(type, GmmeServiceRtn.NOT_SUBSCRIBED, channelId));
            return;
        }
        Map<String, String> shared = channelProperties.computeIfAbsent(channelId, id -> new HashMap<>());
        if (command == Command.QUERY_CHANNEL_PROPERTY) {
            type = QueryChannelPropertyResult.getDefaultInstance().getDescriptorForType();
            send(conn, result, seq, answer(type, 0, channelId, "properties", shared));
            return;
        }
        if (command == Command.QUERY_CHANNEL_PLAYER_PROPERTY) {
            type = QueryChannelPlayerPropertyResult.getDefaultInstance().getDescriptorForType();
            List<DynamicMessage> players = new ArrayList<>();
            for (Object asked : (List<?>) get(req, "player_id")) {
                if (members.containsKey(asked)) {
                    players.add(player(type, (String) asked, members.get(asked)));
                }
            }
            send(conn, result, seq, answer(type, 0, channelId, "player_info", players));
            return;
        }
        boolean ofChannel = command == Command.SET_CHANNEL_PROPERTY || command == Command.DELETE_CHANNEL_PROPERTY;
        Map<String, String> properties = ofChannel ? shared : own;
        boolean set = command == Command.SET_CHANNEL_PROPERTY || command == Command.SET_CHANNEL_PLAYER_PROPERTY;
        if (set) {
            properties.clear();
            for (Object entry : (List<?>) get(req, "properties")) {
                properties.put((String) get((Message) entry, "key"), (String) get((Message) entry, "value"));
            }
        } else {
            properties.keySet().removeAll((List<?>) get(req, "property_key"));
        }
        send(conn, result, seq, answer(type, 0, channelId));
        // The set and delete pushes of each kind have the same fields.
        Command notify = ofChannel ? (set ? Command.SET_CHANNEL_PROPERTY_NOTIFY : Command.DELETE_CHANNEL_PROPERTY_NOTIFY)
            : (set ? Command.SET_CHANNEL_PLAYER_PROPERTY_NOTIFY : Command.DELETE_CHANNEL_PLAYER_PROPERTY_NOTIFY);
        Descriptors.Descriptor notifyType = (ofChannel ? ChannelPropertyNotify.getDefaultInstance()
            : SetChannelPlayerProperties.getDefaultInstance()).getDescriptorForType();
        ByteString body = build(notifyType, "channel_id", channelId, ofChannel ? "properties" : "player_info",
            ofChannel ? shared : player(notifyType, playerId, own)).toByteString();
        for (Map.Entry<WebSocket, String> other : online.entrySet()) {
            if (!other.getValue().equals(playerId) && members.containsKey(other.getValue())) {
                send(other.getKey(), notify, "", body);
            }
        }
    }

    /** A result: its error code, the channel and the named fields. */
    private static ByteString answer(Descriptors.Descriptor type, int code, String channelId, Object... fields) {
        return build(type, fields).toBuilder().setField(type.findFieldByName("error_code"), error(code))
            .setField(type.findFieldByName("channel_id"), channelId).build().toByteString();
    }

    /** The player info of a player, of the type that a field named player_info of the given message takes. */
    private DynamicMessage player(Descriptors.Descriptor type, String playerId, Map<String, String> properties) {
        return build(type.findFieldByName("player_info").getMessageType(), "play_id", playerId,
            "open_id", openIds.getOrDefault(playerId, ""), "player_status", online.containsValue(playerId) ? 2 : 1,
            "properties", properties);
    }

    /** A message of the type with the fields named; a map goes in as the entries of a map field. */
    private static DynamicMessage build(Descriptors.Descriptor type, Object... fields) {
        DynamicMessage.Builder message = DynamicMessage.newBuilder(type);
        for (int i = 0; i < fields.length; i += 2) {
            Descriptors.FieldDescriptor field = type.findFieldByName((String) fields[i]);
            if (fields[i + 1] instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) fields[i + 1]).entrySet()) {
                    message.addRepeatedField(field, build(field.getMessageType(), "key", entry.getKey(), "value", entry.getValue()));
                }
            } else {
                message.setField(field, fields[i + 1]);
            }
        }
        return message.build();
    }

    private static ByteString channelResult(int code, String channelId) {
        return answer(ChannelOptionRsp.getDefaultInstance().getDescriptorForType(), code, channelId);
    }

    private static DynamicMessage parse(Message type, ByteString body) throws InvalidProtocolBufferException {
        return DynamicMessage.parseFrom(type.getDescriptorForType(), body);
    }

    private static Object get(Message message, String field) {
        return message.getField(message.getDescriptorForType().findFieldByName(field));
    }

    private static ByteString ack(int code) {
        return Response.newBuilder().setResultCode(code).build().toByteString();
    }

    private static void send(WebSocket conn, Command command, String seq, ByteString body) {
        if (conn.isOpen()) {
            conn.send(Packet.newBuilder().setCommand(command.getNumber()).setSeq(seq).setBody(body).build().toByteArray());
        }
    }

    // Channel and peer messages, channel history and channel info.

    /** player id -> open id, as the service's accounts know them */
    private final Map<String, String> openIds = new ConcurrentHashMap<>();

    /** channel id -> the messages the senders let it keep, oldest first */
    private final Map<String, List<PeerMessage>> history = new ConcurrentHashMap<>();

    private final java.util.concurrent.atomic.AtomicLong messageIds = new java.util.concurrent.atomic.AtomicLong();

    /** Gives a player's account its open id, which the player infos of the service carry. */
    public RtmServer setOpenId(String playerId, String openId) {
        openIds.put(playerId, openId);
        return this;
    }

    /** Answers a message, history or channel-info request; false for any other command. */
    private boolean messages(WebSocket conn, String playerId, Command command, String seq, ByteString body)
        throws InvalidProtocolBufferException {
        if (command == Command.SEND_CHANNEL_MSG) {
            sendChannelMessage(conn, playerId, seq, ChannelMessageEnvelope.parseFrom(body).getMessage());
        } else if (command == Command.SEND_P2P_MSG) {
            sendPeerMessage(conn, playerId, seq, SendP2PMsgReq.parseFrom(body).getMessage());
        } else if (command == Command.QUERY_CHANNEL_MSG) {
            queryHistory(conn, playerId, seq, parse(QueryChannelMsgReq.getDefaultInstance(), body));
        } else if (command == Command.QUERY_CHANNEL_INFO) {
            queryInfo(conn, seq, parse(ChannelInfoQuery.getDefaultInstance(), body));
        } else {
            return false;
        }
        return true;
    }

    /** The message as the service hands it on: with its id, its time and the sender's ids. */
    private PeerMessage stamp(PeerMessage message, String senderId) {
        return PeerMessage.newBuilder(message).setServerMsgId(Long.toString(messageIds.incrementAndGet()))
            .setTimestamp(System.currentTimeMillis()).setSenderId(senderId)
            .setSenderOpenId(openIds.getOrDefault(senderId, "")).build();
    }

    private void sendChannelMessage(WebSocket conn, String playerId, String seq, ChannelMessage req) {
        String channelId = req.getChannelId();
        Map<String, Map<String, String>> members = channels.getOrDefault(channelId, Map.of());
        send(conn, Command.SEND_CHANNEL_MSG_ACK, seq, ack(members.containsKey(playerId) ? 0 : GmmeServiceRtn.NOT_SUBSCRIBED));
        if (!members.containsKey(playerId)) {
            return;
        }
        PeerMessage message = stamp(req.getRtmMessage(), playerId);
        if (req.getAllowCacheMsg()) {
            history.computeIfAbsent(channelId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(message);
        }
        ByteString push = ChannelMessageEnvelope.newBuilder()
            .setMessage(ChannelMessage.newBuilder().setChannelId(channelId).setRtmMessage(message).build()).build().toByteString();
        for (Map.Entry<WebSocket, String> receiver : online.entrySet()) {
            String id = receiver.getValue();
            if (!id.equals(playerId) && members.containsKey(id)
                && (req.getTargetIdsCount() == 0 || req.getTargetIdsList().contains(id))) {
                send(receiver.getKey(), Command.CHANNEL_MSG_NOTIFY, "", push);
            }
        }
        send(conn, Command.SEND_CHANNEL_MSG_RESULT_NOTIFY, seq, SendChannelMessageResponse.newBuilder()
            .setResult(error(0)).setChannelId(channelId).setClientMsgId(message.getClientMsgId())
            .setServerMsgId(message.getServerMsgId()).build().toByteString());
    }

    private void sendPeerMessage(WebSocket conn, String playerId, String seq, P2PMessage req) {
        String receiverId = req.getPeerMessageId();
        WebSocket receiver = null;
        for (Map.Entry<WebSocket, String> player : online.entrySet()) {
            receiver = player.getValue().equals(receiverId) ? player.getKey() : receiver;
        }
        send(conn, Command.SEND_P2P_MSG_ACK, seq, ack(receiver == null ? GmmeServiceRtn.RECEIVER_OFFLINE : 0));
        if (receiver == null) {
            return;
        }
        PeerMessage message = stamp(req.getPeerMessage(), playerId);
        send(receiver, Command.P2P_MSG_NOTIFY, "", PeerNotify.newBuilder()
            .setMessage(P2PMessage.newBuilder(req).setPeerMessage(message).build()).build().toByteString());
        send(conn, Command.SEND_P2P_MSG_RESULT_NOTIFY, seq, SendP2PMsgResult.newBuilder().setErrorCode(error(0))
            .setPeerId(req.getPeerId()).setPeerPlayerId(receiverId).setClientMsgId(message.getClientMsgId())
            .setServerMsgId(message.getServerMsgId()).build().toByteString());
    }

    private void queryHistory(WebSocket conn, String playerId, String seq, DynamicMessage req) {
        String channelId = (String) get(req, "channel_id");
        boolean member = channels.getOrDefault(channelId, Map.of()).containsKey(playerId);
        send(conn, Command.QUERY_CHANNEL_MSG_ACK, seq, ack(member ? 0 : GmmeServiceRtn.NOT_SUBSCRIBED));
        if (!member) {
            return;
        }
        ChannelHistoryMessagesResponse.Builder result = ChannelHistoryMessagesResponse.newBuilder()
            .setResult(error(0)).setChannelId(channelId);
        long startTime = (Long) get(req, "start_time");
        int count = (Integer) get(req, "count");
        for (PeerMessage message : history.getOrDefault(channelId, List.of())) {
            if (message.getTimestamp() >= startTime && result.getMessagesCount() < count) {
                result.addMessages(message);
            }
        }
        send(conn, Command.QUERY_CHANNEL_MSG_RESULT_NOTIFY, seq, result.build().toByteString());
    }

    private void queryInfo(WebSocket conn, String seq, DynamicMessage req) throws InvalidProtocolBufferException {
        String channelId = (String) get(req, "channel_id");
        Map<String, Map<String, String>> members = channels.getOrDefault(channelId, Map.of());
        send(conn, Command.QUERY_CHANNEL_INFO_ACK, seq, ack(0));
        ChannelInfoResponse.Builder result = ChannelInfoResponse.newBuilder().setResult(error(0))
            .setChannelId(channelId).setMemberCount(members.size());
        for (Map.Entry<String, Map<String, String>> member : members.entrySet()) {
            if (!(Boolean) get(req, "is_return_members")) {
                break;
            }
            result.addMembers(PlayerInfo.parser().parseFrom(player(ChannelInfoResponse.getDefaultInstance()
                .getDescriptorForType(), member.getKey(), member.getValue()).toByteString()));
        }
        send(conn, Command.QUERY_CHANNEL_INFO_RESULT_NOTIFY, seq, result.build().toByteString());
    }

    private static ErrorCode error(int code) {
        return ErrorCode.newBuilder().setCode(code).setMsg(code == 0 ? "success" : "failed").build();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String playerId = online.remove(conn);
        if (playerId != null) {
            for (Map<String, Map<String, String>> members : channels.values()) {
                members.remove(playerId);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
