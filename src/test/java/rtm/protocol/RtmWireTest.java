/*
 * Checks that the engine's generated protobuf classes and the server's .proto agree on the wire,
 * even where the Java accessor names differ from the field names; for example, setIncludeMembers
 * writes is_return_members and getServerMsgId reads msg_id. Requests are built with the Java
 * builders, encoded, and re-read field by field through wire(). Answers and pushes are assembled
 * by field name in server(), framed in a Packet by received(), and parsed with the Java classes.
 * The last test runs each listed message through protobuf reflection and a byte round trip.
 */
package rtm.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.rtm.channel.ChannelIdReq;
import app.rtm.channel.ChannelInfoQuery;
import app.rtm.channel.DeleteChannelPlayerPropertyReq;
import app.rtm.channel.DeleteChannelPropertyReq;
import app.rtm.channel.QueryChannelMsgReq;
import app.rtm.channel.QueryChannelPlayerPropertyReq;
import app.rtm.channel.SendP2PMsgReq;
import app.rtm.channel.SetChannelPlayerPropertyReq;
import app.rtm.channel.SetChannelPropertyReq;
import app.rtm.channel.SubscribeChannelReq;
import app.rtm.message.ChannelMessage;
import app.rtm.message.PlayerInfo;
import app.rtm.message.PeerMessage;
import app.rtm.message.P2PMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import command.Command;
import dto.ErrorCode;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import packet.Response;
import rtm.channelprop.ChannelMessageEnvelope;
import rtm.channelprop.ChannelPropertyNotify;
import rtm.channelprop.DeleteChannelPlayerProperties;
import rtm.channelprop.DeleteChannelProperties;
import rtm.channelprop.PeerNotify;
import rtm.channelprop.SetChannelPlayerProperties;
import app.rtm.result.ChannelHistoryMessagesResponse;
import app.rtm.result.ChannelInfoResponse;
import app.rtm.result.ChannelOptionRsp;
import app.rtm.result.DeleteChannelPropertyResult;
import app.rtm.result.QueryChannelPlayerPropertyResult;
import app.rtm.result.SendP2PMsgResult;
import app.rtm.result.SendChannelMessageResponse;
import app.rtm.result.SetChannelPropertyResult;
import app.rtm.result.QueryChannelPropertyResult;

/**
 * Requests are built as the engine's request classes build them and read back by the field
 * names of the server's .proto; answers and pushes are written by those names, sent through the
 * envelope and read as the handlers read them.
 */
public class RtmWireTest {

    /** What the server reads: the request bytes decoded by the message's descriptor. */
    private static Object wire(Message request, String protoField) throws Exception {
        // Parsing the encoded bytes, rather than reading the builder, means a value is seen only
        // if it actually reached the wire.
        Descriptors.Descriptor type = request.getDescriptorForType();
        DynamicMessage read = DynamicMessage.parseFrom(type, request.toByteString());
        // Returns protobuf's reflective form: a List for repeated and map fields (maps as entry
        // messages), a DynamicMessage for message fields, and boxed scalars otherwise.
        return read.getField(type.findFieldByName(protoField));
    }

    /** What the server writes: a message of the given type, fields set by their .proto names. */
    private static DynamicMessage server(Descriptors.Descriptor type, Object... namesAndValues) {
        // namesAndValues alternates a field name and its value, so it must have even length; with
        // an odd count, the read at i + 1 runs past the end.
        DynamicMessage.Builder builder = DynamicMessage.newBuilder(type);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // An unknown name gives a null field, and the next line then throws.
            Descriptors.FieldDescriptor field = type.findFieldByName((String) namesAndValues[i]);
            Object value = namesAndValues[i + 1];
            // In protobuf, map fields are also repeated fields, so this check must come before
            // isRepeated. Each Map entry becomes an entry message with fields named key and value,
            // built by a recursive call.
            if (field.isMapField()) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    builder.addRepeatedField(field, server(field.getMessageType(), "key", e.getKey(), "value", e.getValue()));
                }
            } else if (field.isRepeated()) {
                // Repeated values are passed as a List and added one by one. Each item must
                // already have the field's Java type, for example a DynamicMessage for a message
                // field.
                for (Object item : (List<?>) value) {
                    builder.addRepeatedField(field, item);
                }
            } else {
                // setField checks the value's type against the field, so an int64 field needs a
                // Long such as 42L and an int32 field an Integer.
                builder.setField(field, value);
            }
        }
        return builder.build();
    }

    private static DynamicMessage error(int code, String msg) {
        // Builds the ErrorCode message that the results carry in their error_code field.
        return server(ErrorCode.getDescriptor(), "code", code, "msg", msg);
    }

    /** The body as a handler gets it: the server's packet, sent as bytes and parsed. */
    private static ByteString received(Command command, Message body) throws Exception {
        // The frame is serialised to bytes and reparsed, so the caller gets exactly what survives
        // encoding, not the in-memory message.
        byte[] frame = Packet.newBuilder().setCommand(command.getNumber()).setSeq("seq-1")
                .setBody(body.toByteString()).build().toByteArray();
        Packet packet = Packet.parseFrom(java.nio.ByteBuffer.wrap(frame));
        // Command and seq must survive the round trip before the body is handed on.
        assertEquals(command.getNumber(), packet.getCommand());
        assertEquals("seq-1", packet.getSeq());
        return packet.getBody();
    }

    /**
     * Gives server() the descriptor of a generated message, so replies are built against the same
     * type the Java class parses.
     */
    private static Descriptors.Descriptor typeOf(Message message) {
        return message.getDescriptorForType();
    }

    @Test
    public void requestEnvelopeIsReadAsPacketAndAckCarriesResultCode() throws Exception {
        ByteString payload = ChannelIdReq.newBuilder().setChannelId("c1").build().toByteString();
        RtmRequest request = RtmRequest.newBuilder().setCommandCode(Command.UNSUBSCRIBE_CHANNEL.getNumber())
                .setSeq("uuid-1").setCreateTime(1700000000000L).setPayload(payload).build();

        // An engine RtmRequest read as a Packet: commandCode lands in command, seq stays seq and
        // payload becomes body. The two messages must therefore share field numbers and types for
        // these three fields.
        Packet seen = Packet.parseFrom(request.toByteArray());
        assertEquals(Command.UNSUBSCRIBE_CHANNEL_VALUE, seen.getCommand());
        assertEquals("uuid-1", seen.getSeq());
        assertEquals(payload, seen.getBody());

        // An acknowledgement carrying resultCode 3 comes back as 3.
        ByteString ack = received(Command.UNSUBSCRIBE_CHANNEL_ACK, Response.newBuilder().setResultCode(3).build());
        assertEquals(3, Response.parseFrom(ack).getResultCode());
        // An empty Response encodes to no bytes and still parses, with resultCode 0.
        assertEquals(0, Response.parseFrom(received(Command.LOGIN_ACK, Response.getDefaultInstance())).getResultCode());
    }

    @Test
    public void subscribeAndUnsubscribe() throws Exception {
        SubscribeChannelReq subscribe = SubscribeChannelReq.newBuilder().setChannelId("c1")
                .putAllPlayerOption(Collections.singletonMap("level", "3")).build();
        // player_option is a map, so wire() gives a list of entry messages. The first entry's key
        // is read through the entry type's own field named key.
        assertEquals("c1", wire(subscribe, "channel_id"));
        assertEquals("level", ((DynamicMessage) ((List<?>) wire(subscribe, "player_option")).get(0))
                .getField(typeOf(subscribe).findFieldByName("player_option").getMessageType().findFieldByName("key")));
        // ChannelIdReq, the payload used for unsubscribe above, uses the same channel_id field
        // name.
        assertEquals("c2", wire(ChannelIdReq.newBuilder().setChannelId("c2").build(), "channel_id"));

        // With error_code set, the subscribe result parses with hasErrorCode true and its code and
        // msg intact. The unsubscribe result below has no error_code, so hasErrorCode stays false.
        ChannelOptionRsp failed = ChannelOptionRsp.parseFrom(received(Command.SUBSCRIBE_CHANNEL_RESULT_NOTIFY,
                server(typeOf(ChannelOptionRsp.getDefaultInstance()), "error_code", error(7, "full"), "channel_id", "c1")));
        assertTrue(failed.hasErrorCode());
        assertEquals(7, failed.getErrorCode().getCode());
        assertEquals("full", failed.getErrorCode().getMsg());
        assertEquals("c1", failed.getChannelId());
        assertFalse(ChannelOptionRsp.parseFrom(received(Command.UNSUBSCRIBE_CHANNEL_RESULT_NOTIFY,
                server(typeOf(ChannelOptionRsp.getDefaultInstance()), "channel_id", "c1"))).hasErrorCode());
    }

    @Test
    public void channelMessageSendResultAndPush() throws Exception {
        // setAdsIdentify writes is_need_ad_identify and setContentIdentify writes is_audit, as the
        // checks below confirm.
        PeerMessage.Builder content = PeerMessage.newBuilder().setAdsIdentify(true).setContentIdentify(true)
                .setClientMsgId("client-1").setMessageType(1).setMessageString("hello")
                .setMessageBytes(ByteString.copyFromUtf8("raw"));
        ChannelMessage.Builder channelMessage = ChannelMessage.newBuilder().setChannelId("c1")
                .setRtmMessage(content.build()).setAllowCacheMsg(true).addAllTargetIds(Arrays.asList("p2", "p3"));
        ChannelMessageEnvelope send = ChannelMessageEnvelope.newBuilder().setMessage(channelMessage.build()).build();

        // The envelope's field is channel_message, and its content is checked against the field
        // names the server reads.
        DynamicMessage sent = (DynamicMessage) wire(send, "channel_message");
        Descriptors.Descriptor channelType = sent.getDescriptorForType();
        assertEquals("c1", sent.getField(channelType.findFieldByName("channel_id")));
        assertEquals(true, sent.getField(channelType.findFieldByName("is_allow_cache_msg")));
        // addAllTargetIds writes the repeated field receiver, in the order given.
        assertEquals(Arrays.asList("p2", "p3"), sent.getField(channelType.findFieldByName("receiver")));
        DynamicMessage rtm = (DynamicMessage) sent.getField(channelType.findFieldByName("rtm_message"));
        Descriptors.Descriptor rtmType = rtm.getDescriptorForType();
        assertEquals(1, rtm.getField(rtmType.findFieldByName("message_type")));
        assertEquals("hello", rtm.getField(rtmType.findFieldByName("message")));
        assertEquals(true, rtm.getField(rtmType.findFieldByName("is_need_ad_identify")));
        assertEquals(true, rtm.getField(rtmType.findFieldByName("is_audit")));
        assertEquals("client-1", rtm.getField(rtmType.findFieldByName("client_msg_id")));
        assertEquals(ByteString.copyFromUtf8("raw"), rtm.getField(rtmType.findFieldByName("byte_msg")));

        // In the result, error_code is read through getResult and msg_id through getServerMsgId,
        // while channel_id and client_msg_id keep their names.
        SendChannelMessageResponse result = SendChannelMessageResponse.parseFrom(received(Command.SEND_CHANNEL_MSG_RESULT_NOTIFY,
                server(typeOf(SendChannelMessageResponse.getDefaultInstance()), "error_code", error(0, "ok"),
                        "channel_id", "c1", "client_msg_id", "client-1", "msg_id", "server-9")));
        assertTrue(result.hasResult());
        assertEquals(0, result.getResult().getCode());
        assertEquals("c1", result.getChannelId());
        assertEquals("client-1", result.getClientMsgId());
        assertEquals("server-9", result.getServerMsgId());

        // A pushed message built by name. sender_player_id is read back as getSenderId and
        // is_from_open_api as getFromOpenApi, and timestamp takes a long.
        DynamicMessage pushed = server(rtmType, "sender_open_id", "open-2", "sender_player_id", "p2", "msg_id", "server-9",
                "is_from_open_api", true, "timestamp", 42L, "message", "hi");
        // The push reuses the envelope type of the send request, with the pushed message nested
        // inside channel_message.
        ChannelMessageEnvelope push = ChannelMessageEnvelope.parseFrom(received(Command.CHANNEL_MSG_NOTIFY,
                server(typeOf(send), "channel_message", server(channelType, "channel_id", "c1", "rtm_message", pushed))));
        // hasMessage and hasRtmMessage confirm that both nested levels arrived before their fields
        // are read.
        assertTrue(push.hasMessage() && push.getMessage().hasRtmMessage());
        assertEquals("c1", push.getMessage().getChannelId());
        PeerMessage got = push.getMessage().getRtmMessage();
        assertEquals("p2", got.getSenderId());
        assertEquals("open-2", got.getSenderOpenId());
        assertEquals("server-9", got.getServerMsgId());
        assertTrue(got.getFromOpenApi());
        assertEquals(42L, got.getTimestamp());
        assertEquals("hi", got.getMessageString());
    }

    @Test
    public void peerMessageSendResultAndPush() throws Exception {
        // setPeerId writes receiver_open_id, setPeerMessageId writes receiver_player_id, and the
        // message itself goes under rtm_message.
        P2PMessage body = P2PMessage.newBuilder()
                .setPeerMessage(PeerMessage.newBuilder().setClientMsgId("client-2").setMessageString("psst").build())
                .setPeerId("open-5").setPeerMessageId("p5").build();
        SendP2PMsgReq send = SendP2PMsgReq.newBuilder().setMessage(body).build();
        DynamicMessage sent = (DynamicMessage) wire(send, "p2p_message");
        Descriptors.Descriptor p2pType = sent.getDescriptorForType();
        assertEquals("open-5", sent.getField(p2pType.findFieldByName("receiver_open_id")));
        assertEquals("p5", sent.getField(p2pType.findFieldByName("receiver_player_id")));
        DynamicMessage rtm = (DynamicMessage) sent.getField(p2pType.findFieldByName("rtm_message"));
        assertEquals("client-2", rtm.getField(rtm.getDescriptorForType().findFieldByName("client_msg_id")));

        SendP2PMsgResult result = SendP2PMsgResult.parseFrom(received(Command.SEND_P2P_MSG_RESULT_NOTIFY,
                server(typeOf(SendP2PMsgResult.getDefaultInstance()), "error_code", error(0, ""), "receiver_open_id", "open-5",
                        "receiver_player_id", "p5", "client_msg_id", "client-2", "msg_id", "server-3")));
        // hasErrorCode is true although the code is 0 and msg is empty, because the presence of a
        // singular message field does not depend on what it contains.
        assertTrue(result.hasErrorCode());
        // receiver_open_id comes back through getPeerId, the same accessor the request was built
        // with.
        assertEquals("open-5", result.getPeerId());
        assertEquals("client-2", result.getClientMsgId());
        assertEquals("server-3", result.getServerMsgId());

        // The peer push reuses SendP2PMsgReq's type, nested as p2p_message and then rtm_message,
        // and sender_player_id again reads as getSenderId.
        PeerNotify push = PeerNotify.parseFrom(received(Command.P2P_MSG_NOTIFY, server(typeOf(send), "p2p_message",
                server(p2pType, "rtm_message", server(rtm.getDescriptorForType(), "message", "psst", "sender_player_id", "p1")))));
        assertTrue(push.hasMessage() && push.getMessage().hasPeerMessage());
        assertEquals("psst", push.getMessage().getPeerMessage().getMessageString());
        assertEquals("p1", push.getMessage().getPeerMessage().getSenderId());
    }

    @Test
    public void channelInfoAndHistory() throws Exception {
        // setIncludeMembers writes is_return_members.
        ChannelInfoQuery query = ChannelInfoQuery.newBuilder().setChannelId("c1").setIncludeMembers(true).build();
        assertEquals("c1", wire(query, "channel_id"));
        assertEquals(true, wire(query, "is_return_members"));

        Descriptors.Descriptor playerType = PlayerInfo.getDefaultInstance().getDescriptorForType();
        // number is read as getMemberCount and player_info as getMembersList. Inside each member,
        // play_id, player_status and properties map to getPlayId, getStatus and getPropertiesMap.
        ChannelInfoResponse info = ChannelInfoResponse.parseFrom(received(Command.QUERY_CHANNEL_INFO_RESULT_NOTIFY,
                server(typeOf(ChannelInfoResponse.getDefaultInstance()), "error_code", error(0, ""), "channel_id", "c1", "number", 2,
                        "player_info", Arrays.asList(
                                server(playerType, "play_id", "p1", "open_id", "open-1", "player_status", 2,
                                        "properties", Collections.singletonMap("role", "tank")),
                                server(playerType, "play_id", "p2", "open_id", "open-2", "player_status", 1)))));
        assertEquals(0, info.getResult().getCode());
        assertEquals("c1", info.getChannelId());
        assertEquals(2, info.getMemberCount());
        assertEquals(2, info.getMembersList().size());
        PlayerInfo member = info.getMembersList().get(0);
        assertEquals("p1", member.getPlayId());
        assertEquals("open-1", member.getOpenId());
        assertEquals(2, member.getStatus());
        assertEquals(Collections.singletonMap("role", "tank"), member.getPropertiesMap());
        // The second member, built without properties, still parses and keeps its position in the
        // list.
        assertEquals("open-2", info.getMembers(1).getOpenId());

        // start_time must go out as a long and count as an int, matching the boxed values wire()
        // returns.
        QueryChannelMsgReq history = QueryChannelMsgReq.newBuilder().setChannelId("c1").setStartTime(1000L).setCount(20).build();
        assertEquals("c1", wire(history, "channel_id"));
        assertEquals(1000L, wire(history, "start_time"));
        assertEquals(20, wire(history, "count"));

        Descriptors.Descriptor rtmType = PeerMessage.getDefaultInstance().getDescriptorForType();
        // Here rtm_message is repeated and is read as getMessagesList, in the order written.
        ChannelHistoryMessagesResponse messages = ChannelHistoryMessagesResponse.parseFrom(received(Command.QUERY_CHANNEL_MSG_RESULT_NOTIFY,
                server(typeOf(ChannelHistoryMessagesResponse.getDefaultInstance()), "error_code", error(0, ""), "channel_id", "c1",
                        "rtm_message", Arrays.asList(server(rtmType, "message", "first", "timestamp", 1L),
                                server(rtmType, "message", "second", "timestamp", 2L)))));
        assertEquals("c1", messages.getChannelId());
        assertEquals(0, messages.getResult().getCode());
        assertEquals(2, messages.getMessagesCount());
        assertEquals("second", messages.getMessagesList().get(1).getMessageString());
        assertEquals(2L, messages.getMessagesList().get(1).getTimestamp());
    }

    @Test
    public void channelProperties() throws Exception {
        // properties is a map, so the one-entry map arrives as a one-element list of entry
        // messages.
        SetChannelPropertyReq set = SetChannelPropertyReq.newBuilder().setChannelId("c1")
                .putAllProperties(Collections.singletonMap("topic", "raid")).build();
        assertEquals("c1", wire(set, "channel_id"));
        assertEquals(1, ((List<?>) wire(set, "properties")).size());
        // addAllPropertyKeys writes property_key and keeps the order topic, mode.
        DeleteChannelPropertyReq delete = DeleteChannelPropertyReq.newBuilder().setChannelId("c1")
                .addAllPropertyKeys(Arrays.asList("topic", "mode")).build();
        assertEquals(Arrays.asList("topic", "mode"), wire(delete, "property_key"));

        // A failed set keeps the server's code 5 and its message.
        SetChannelPropertyResult setResult = SetChannelPropertyResult.parseFrom(received(Command.SET_CHANNEL_PROPERTY_RESULT_NOTIFY,
                server(typeOf(SetChannelPropertyResult.getDefaultInstance()), "error_code", error(5, "too long"), "channel_id", "c1")));
        assertEquals(5, setResult.getErrorCode().getCode());
        assertEquals("too long", setResult.getErrorCode().getMsg());
        QueryChannelPropertyResult get = QueryChannelPropertyResult.parseFrom(received(Command.QUERY_CHANNEL_PROPERTY_RESULT_NOTIFY,
                server(typeOf(QueryChannelPropertyResult.getDefaultInstance()), "error_code", error(0, ""), "channel_id", "c1",
                        "properties", Collections.singletonMap("topic", "raid"))));
        // The query result's properties map is exposed as getAttributesMap.
        assertEquals(Collections.singletonMap("topic", "raid"), get.getAttributesMap());
        DeleteChannelPropertyResult deleted = DeleteChannelPropertyResult.parseFrom(received(Command.DELETE_CHANNEL_PROPERTY_RESULT_NOTIFY,
                server(typeOf(DeleteChannelPropertyResult.getDefaultInstance()), "error_code", error(0, ""), "channel_id", "c1")));
        // A successful delete still carries error_code, here read with code 0.
        assertEquals(0, deleted.getErrorCode().getCode());
        assertEquals("c1", deleted.getChannelId());

        ChannelPropertyNotify setPush = ChannelPropertyNotify.parseFrom(received(Command.SET_CHANNEL_PROPERTY_NOTIFY,
                server(typeOf(ChannelPropertyNotify.getDefaultInstance()), "channel_id", "c1", "properties", Collections.singletonMap("topic", "raid"))));
        assertEquals("c1", setPush.getChannelId());
        assertEquals("raid", setPush.getPropertiesMap().get("topic"));
        // A delete push carries a properties map, read through getProperties.
        DeleteChannelProperties deletePush = DeleteChannelProperties.parseFrom(received(Command.DELETE_CHANNEL_PROPERTY_NOTIFY,
                server(typeOf(DeleteChannelProperties.getDefaultInstance()), "channel_id", "c1", "properties", Collections.singletonMap("mode", "pvp"))));
        assertEquals("c1", deletePush.getChannelId());
        assertEquals(Collections.singletonMap("mode", "pvp"), deletePush.getProperties());
    }

    @Test
    public void playerProperties() throws Exception {
        SetChannelPlayerPropertyReq set = SetChannelPlayerPropertyReq.newBuilder().setChannelId("c1")
                .putAllProperties(Collections.singletonMap("role", "tank")).build();
        assertEquals("c1", wire(set, "channel_id"));
        assertEquals(1, ((List<?>) wire(set, "properties")).size());
        // addAllPlayerId writes player_id, order kept.
        QueryChannelPlayerPropertyReq get = QueryChannelPlayerPropertyReq.newBuilder().setChannelId("c1")
                .addAllPlayerId(Arrays.asList("p1", "p2")).build();
        assertEquals(Arrays.asList("p1", "p2"), wire(get, "player_id"));
        DeleteChannelPlayerPropertyReq delete = DeleteChannelPlayerPropertyReq.newBuilder().setChannelId("c1")
                .addAllPropertyKeys(Collections.singletonList("role")).build();
        assertEquals(Collections.singletonList("role"), wire(delete, "property_key"));

        Descriptors.Descriptor playerType = PlayerInfo.getDefaultInstance().getDescriptorForType();
        // One player message is reused as the query result's member and as the player_info of both
        // pushes.
        DynamicMessage player = server(playerType, "play_id", "p1", "open_id", "open-1", "player_status", 2,
                "properties", Collections.singletonMap("role", "tank"));
        // In the query result, player_info is read as getMemberInfosList.
        QueryChannelPlayerPropertyResult members = QueryChannelPlayerPropertyResult.parseFrom(received(Command.QUERY_CHANNEL_PLAYER_PROPERTY_RESULT_NOTIFY,
                server(typeOf(QueryChannelPlayerPropertyResult.getDefaultInstance()), "error_code", error(0, ""), "channel_id", "c1",
                        "player_info", Collections.singletonList(player))));
        assertEquals(0, members.getErrorCode().getCode());
        assertEquals("open-1", members.getMemberInfosList().get(0).getOpenId());
        assertEquals("tank", members.getMemberInfosList().get(0).getPropertiesMap().get("role"));

        // In both player pushes, player_info is read through getPlayerProperties, which returns
        // the whole player entry, open id included.
        SetChannelPlayerProperties setPush = SetChannelPlayerProperties.parseFrom(received(Command.SET_CHANNEL_PLAYER_PROPERTY_NOTIFY,
                server(typeOf(SetChannelPlayerProperties.getDefaultInstance()), "channel_id", "c1", "player_info", player)));
        assertEquals("c1", setPush.getChannelId());
        assertEquals("tank", setPush.getPlayerProperties().getPropertiesMap().get("role"));
        DeleteChannelPlayerProperties deletePush = DeleteChannelPlayerProperties.parseFrom(received(Command.DELETE_CHANNEL_PLAYER_PROPERTY_NOTIFY,
                server(typeOf(DeleteChannelPlayerProperties.getDefaultInstance()), "channel_id", "c1", "player_info", player)));
        assertEquals("open-1", deletePush.getPlayerProperties().getOpenId());
    }

    @Test
    public void everyMessageWorksThroughReflection() throws Exception {
        // A mix of requests that each have a field set and default instances of results and
        // pushes. Defaults have no set fields, so for them only the byte round trip below checks
        // anything.
        Message[] messages = {
            ChannelIdReq.newBuilder().setChannelId("c").build(),
            ChannelInfoQuery.newBuilder().setChannelId("c").build(),
            DeleteChannelPlayerPropertyReq.newBuilder().addAllPropertyKeys(Collections.singletonList("k")).build(),
            DeleteChannelPropertyReq.newBuilder().addAllPropertyKeys(Collections.singletonList("k")).build(),
            QueryChannelMsgReq.newBuilder().setCount(1).build(),
            QueryChannelPlayerPropertyReq.newBuilder().addAllPlayerId(Collections.singletonList("p")).build(),
            SendP2PMsgReq.newBuilder().setMessage(P2PMessage.newBuilder().setPeerId("o").build()).build(),
            SetChannelPlayerPropertyReq.newBuilder().putAllProperties(Collections.singletonMap("k", "v")).build(),
            SetChannelPropertyReq.newBuilder().putAllProperties(Collections.singletonMap("k", "v")).build(),
            SubscribeChannelReq.newBuilder().putAllPlayerOption(Collections.singletonMap("k", "v")).build(),
            ChannelMessageEnvelope.newBuilder().setMessage(ChannelMessage.newBuilder()
                .setRtmMessage(PeerMessage.newBuilder().setMessageType(1).build()).build()).build(),
            PlayerInfo.newBuilder().setStatus(1).build(),
            PeerNotify.getDefaultInstance(), ChannelPropertyNotify.getDefaultInstance(), DeleteChannelProperties.getDefaultInstance(),
            SetChannelPlayerProperties.getDefaultInstance(), DeleteChannelPlayerProperties.getDefaultInstance(),
            ChannelHistoryMessagesResponse.getDefaultInstance(), ChannelInfoResponse.getDefaultInstance(),
            ChannelOptionRsp.getDefaultInstance(), DeleteChannelPropertyResult.getDefaultInstance(),
            QueryChannelPlayerPropertyResult.getDefaultInstance(), SendP2PMsgResult.getDefaultInstance(),
            SendChannelMessageResponse.getDefaultInstance(), SetChannelPropertyResult.getDefaultInstance(),
            QueryChannelPropertyResult.getDefaultInstance(),
        };
        for (Message message : messages) {
            String text = message.toString();
            // getAllFields lists only set fields, and the builder from toBuilder must report the
            // same count. text serves as the failure message.
            assertEquals(text, message.getAllFields().size(), message.toBuilder().getAllFields().size());
            // Parsing the message's own bytes with its own parser must give an equal message.
            assertEquals(text, message, message.getParserForType().parseFrom(message.toByteString()));
            // Copying each set field through setField onto an empty builder must rebuild an equal
            // message, so reflective access agrees with the generated accessors.
            Message.Builder copy = message.newBuilderForType();
            for (Descriptors.FieldDescriptor field : message.getAllFields().keySet()) {
                copy.setField(field, message.getField(field));
            }
            assertEquals(text, message, copy.build());
        }
        // Text format prints .proto field names and only the fields that are set, so one set field
        // gives one line.
        assertEquals("message_type: 1\n", PeerMessage.newBuilder().setMessageType(1).build().toString());
    }
}
