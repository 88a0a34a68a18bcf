// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served): the "IM server", one
// in-memory store for the whole process of users (with the UserSig each may log in with), C2C messages
// and their read state. V2TIMManager sessions read and write it; the backend stand-in and tests use the
// public methods below to import users and to send messages as a user (e.g. system messages).
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import com.tencent.cos.xml.CosObjectStore;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImStore {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_SVR_ACCOUNT_USERSIG_INVALID = 70003;
    static final int ERR_SVR_ACCOUNT_NOT_FOUND = 70107;
    static final int ERR_SVR_MSG_INVALID_RECEIVER = 20003;
    static final int ERR_SVR_MSG_NOT_FOUND = 20001;
    static final int ERR_FILE_UPLOAD = 6008;

    private static final ImStore INSTANCE = new ImStore();

    public static ImStore getInstance() {
        return INSTANCE;
    }

    static final class User {
        final String id;
        String sig;
        String nickName;
        String faceUrl;
        int gender;
        long birthday;
        final Map<String, byte[]> customInfo = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Rec {
        String msgID;
        long seq;
        long timestamp;
        String from;
        String to;
        int elemType;
        String text;
        byte[] custom;
        String path;
        final List<V2TIMImageElem.V2TIMImage> images = new ArrayList<>();
        String cloudCustomData;
        boolean readByReceiver;
    }

    private final Map<String, User> users = new HashMap<>();
    private final List<Rec> messages = new ArrayList<>();
    private final List<V2TIMManager> sessions = new CopyOnWriteArrayList<>();
    private long seq;

    private ImStore() {}

    // ---- public API for the backend stand-in and tests ----

    /** Imports (or updates) an account and the UserSig it logs in with; null keeps a stored sig. */
    public synchronized void putUser(String userID, String userSig) {
        User u = users.computeIfAbsent(userID, User::new);
        if (userSig != null) {
            u.sig = userSig;
        }
    }

    /** Sets a user's profile (importing the account if needed); customInfo values are stored as UTF-8. */
    public void setProfile(String userID, String nickName, String faceUrl, int gender, long birthday,
                           Map<String, String> customInfo) {
        List<V2TIMManager> notify;
        synchronized (this) {
            User u = users.computeIfAbsent(userID, User::new);
            u.nickName = nickName;
            u.faceUrl = faceUrl;
            u.gender = gender;
            u.birthday = birthday;
            if (customInfo != null) {
                for (Map.Entry<String, String> e : customInfo.entrySet()) {
                    u.customInfo.put(e.getKey(), e.getValue() == null ? new byte[0]
                            : e.getValue().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            notify = new ArrayList<>(sessions);
        }
        for (V2TIMManager s : notify) {
            if (s.getLoginUser() != null && hasConversation(s.getLoginUser(), userID)) {
                s.conversationsChanged(Collections.singletonList(userID), false);
            }
        }
    }

    public synchronized boolean hasUser(String userID) {
        return userID != null && users.containsKey(userID);
    }

    /** The user's profile, or null for an unknown user. */
    public synchronized V2TIMUserFullInfo getUserProfile(String userID) {
        User u = users.get(userID);
        return u == null ? null : profile(u);
    }

    /** Sends a text message from one user to another as the server would; returns the sender's copy. */
    public V2TIMMessage sendTextMessage(String from, String to, String text, String cloudCustomData) {
        Rec r = new Rec();
        r.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        r.text = text;
        r.cloudCustomData = cloudCustomData;
        return deliverNew(from, to, r);
    }

    /** Sends a custom message from one user to another; returns the sender's copy. */
    public V2TIMMessage sendCustomMessage(String from, String to, byte[] data, String cloudCustomData) {
        Rec r = new Rec();
        r.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        r.custom = data;
        r.cloudCustomData = cloudCustomData;
        return deliverNew(from, to, r);
    }

    /** The C2C messages between viewer and peer as the viewer sees them, newest first. */
    public synchronized List<V2TIMMessage> getMessages(String viewer, String peer) {
        List<V2TIMMessage> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Rec r = messages.get(i);
            if (between(r, viewer, peer)) {
                out.add(view(r, viewer));
            }
        }
        return out;
    }

    // ---- used by the SDK classes ----

    synchronized long nextSeq() {
        return ++seq;
    }

    /**
     * The sig is only compared for equality with the one stored by putUser, so any string imported
     * there logs in until it is replaced; the IM server instead verifies a UserSig as a signed
     * ticket that expires.
     */
    synchronized int checkLogin(String userID, String userSig) {
        User u = users.get(userID);
        if (u == null) {
            return ERR_SVR_ACCOUNT_NOT_FOUND;
        }
        if (u.sig == null || !u.sig.equals(userSig)) {
            return ERR_SVR_ACCOUNT_USERSIG_INVALID;
        }
        return 0;
    }

    void addSession(V2TIMManager s) {
        if (!sessions.contains(s)) {
            sessions.add(s);
        }
    }

    void removeSession(V2TIMManager s) {
        sessions.remove(s);
    }

    /** Stores a message created by a session and fills the sent copy; returns 0 or an error code. */
    int send(V2TIMMessage msg, String from, String to) {
        if (msg == null || to == null || to.isEmpty()) {
            return ERR_INVALID_PARAMETERS;
        }
        synchronized (this) {
            if (!users.containsKey(to)) {
                return ERR_SVR_MSG_INVALID_RECEIVER;
            }
        }
        Rec r = new Rec();
        r.msgID = msg.msgID;
        r.elemType = msg.elemType;
        r.cloudCustomData = msg.cloudCustomData;
        if (msg.textElem != null) {
            r.text = msg.textElem.getText();
        }
        if (msg.customElem != null) {
            r.custom = msg.customElem.getData();
        }
        if (msg.imageElem != null) {
            File file = new File(msg.imageElem.getPath() == null ? "" : msg.imageElem.getPath());
            if (!file.isFile()) {
                return ERR_INVALID_PARAMETERS;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String key = "im/" + msg.msgID + (dot >= 0 ? name.substring(dot) : "");
            long size;
            byte[] bytes;
            try {
                size = CosObjectStore.put(key, file);
                bytes = java.nio.file.Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                return ERR_FILE_UPLOAD;
            }
            // The bounds come from the file's bytes: the host's decodeFile closes its stream through
            // a file-descriptor hook that needs JVM flags.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
            String url = CosObjectStore.url(key);
            // All three images share one URL, one byte size and the original's bounds; the IM
            // server gives the thumbnail and the large image their own scaled-down copies.
            for (int type : new int[] {V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN,
                    V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB, V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE}) {
                r.images.add(new V2TIMImageElem.V2TIMImage(msg.msgID + "_" + type, type, url, (int) size,
                        Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)));
            }
            r.path = file.getPath();
        }
        V2TIMMessage sent = deliverNew(from, to, r);
        msg.seq = sent.seq;
        msg.timestamp = sent.timestamp;
        msg.sender = sent.sender;
        msg.userID = sent.userID;
        msg.nickName = sent.nickName;
        msg.faceUrl = sent.faceUrl;
        msg.self = true;
        msg.read = true;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (msg.imageElem != null) {
            msg.imageElem.getImageList().clear();
            msg.imageElem.getImageList().addAll(r.images);
        }
        return 0;
    }

    private V2TIMMessage deliverNew(String from, String to, Rec r) {
        boolean firstFrom;
        boolean firstTo;
        V2TIMMessage senderCopy;
        List<V2TIMManager> notify;
        synchronized (this) {
            users.computeIfAbsent(from, User::new);
            users.computeIfAbsent(to, User::new);
            firstFrom = !hasConversation(from, to);
            firstTo = !hasConversation(to, from);
            r.seq = ++seq;
            if (r.msgID == null) {
                r.msgID = from + "-" + r.seq;
            }
            r.timestamp = System.currentTimeMillis() / 1000;
            r.from = from;
            r.to = to;
            messages.add(r);
            senderCopy = view(r, from);
            notify = new ArrayList<>(sessions);
        }
        for (V2TIMManager s : notify) {
            String me = s.getLoginUser();
            if (to.equals(me)) {
                s.newMessage(view(r, to));
                s.conversationsChanged(Collections.singletonList(from), firstTo);
            } else if (from.equals(me)) {
                s.conversationsChanged(Collections.singletonList(to), firstFrom);
            }
        }
        return senderCopy;
    }

    /** Stores the modifiable parts of msg (cloud custom data, text, custom data); returns the new copy. */
    V2TIMMessage modify(V2TIMMessage msg, String by, int[] code) {
        Rec r;
        List<V2TIMManager> notify;
        synchronized (this) {
            r = find(msg.msgID);
            if (r == null || !(by.equals(r.from) || by.equals(r.to))) {
                code[0] = ERR_SVR_MSG_NOT_FOUND;
                return null;
            }
            r.cloudCustomData = msg.cloudCustomData;
            if (msg.textElem != null && r.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                r.text = msg.textElem.getText();
            }
            if (msg.customElem != null && r.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                r.custom = msg.customElem.getData();
            }
            notify = new ArrayList<>(sessions);
        }
        for (V2TIMManager s : notify) {
            String me = s.getLoginUser();
            if (me != null && !me.equals(by) && (me.equals(r.from) || me.equals(r.to))) {
                s.messageModified(view(r, me));
            }
        }
        code[0] = 0;
        // As the IM server does, the answer is the message as now stored: a new object.
        return view(r, by);
    }

    /** Older messages of the C2C conversation than lastMsg (all when null), newest first. */
    synchronized List<V2TIMMessage> history(String viewer, String peer, int count, V2TIMMessage lastMsg) {
        long before = Long.MAX_VALUE;
        if (lastMsg != null) {
            Rec last = find(lastMsg.msgID);
            before = last != null ? last.seq : lastMsg.seq;
        }
        List<V2TIMMessage> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            Rec r = messages.get(i);
            if (r.seq < before && between(r, viewer, peer)) {
                out.add(view(r, viewer));
            }
        }
        return out;
    }

    /** Marks peer's messages to owner read (every peer's when peer is null); returns the peers changed. */
    synchronized List<String> markRead(String owner, String peer) {
        LinkedHashMap<String, Boolean> changed = new LinkedHashMap<>();
        for (Rec r : messages) {
            if (owner.equals(r.to) && !r.readByReceiver && (peer == null || peer.equals(r.from))) {
                r.readByReceiver = true;
                changed.put(r.from, true);
            }
        }
        return new ArrayList<>(changed.keySet());
    }

    /** Per owner and peer: the owner deleted the conversation when its last message had this seq. */
    private final Map<String, Long> deletedUpTo = new HashMap<>();

    /** Drops the conversation with peer from owner's list; a later message brings it back. */
    synchronized void deleteConversation(String owner, String peer) {
        long last = 0;
        for (Rec r : messages) {
            if (between(r, owner, peer)) {
                last = Math.max(last, r.seq);
            }
        }
        deletedUpTo.put(owner + "\n" + peer, last);
    }

    /** owner's conversations, newest first. */
    synchronized List<V2TIMConversation> conversations(String owner) {
        LinkedHashMap<String, Rec> last = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Rec r = messages.get(i);
            String peer = owner.equals(r.from) ? r.to : owner.equals(r.to) ? r.from : null;
            Long deleted = peer == null ? null : deletedUpTo.get(owner + "\n" + peer);
            if (peer != null && !last.containsKey(peer) && (deleted == null || r.seq > deleted)) {
                last.put(peer, r);
            }
        }
        List<V2TIMConversation> out = new ArrayList<>();
        for (String peer : last.keySet()) {
            out.add(conversation(owner, peer));
        }
        return out;
    }

    synchronized V2TIMConversation conversation(String owner, String peer) {
        Rec lastRec = null;
        int unread = 0;
        for (Rec r : messages) {
            if (between(r, owner, peer)) {
                lastRec = r;
                if (owner.equals(r.to) && !r.readByReceiver) {
                    unread++;
                }
            }
        }
        User u = users.get(peer);
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = "c2c_" + peer;
        c.userID = peer;
        c.showName = u != null && u.nickName != null && !u.nickName.isEmpty() ? u.nickName : peer;
        c.faceUrl = u != null ? u.faceUrl : null;
        c.unreadCount = unread;
        c.orderKey = lastRec != null ? lastRec.seq : 0;
        c.lastMessage = lastRec != null ? view(lastRec, owner) : null;
        return c;
    }

    synchronized long totalUnread(String owner) {
        long n = 0;
        for (Rec r : messages) {
            if (owner.equals(r.to) && !r.readByReceiver) {
                n++;
            }
        }
        return n;
    }

    synchronized V2TIMFriendInfoResult friendInfo(String userID) {
        V2TIMFriendInfoResult res = new V2TIMFriendInfoResult();
        User u = users.get(userID);
        if (u == null) {
            res.resultCode = ERR_SVR_ACCOUNT_NOT_FOUND;
            res.resultInfo = "account not found";
        }
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.userID = userID;
        info.userProfile = u != null ? profile(u) : null;
        res.friendInfo = info;
        return res;
    }

    private boolean hasConversation(String owner, String peer) {
        for (Rec r : messages) {
            if (between(r, owner, peer)) {
                return true;
            }
        }
        return false;
    }

    private Rec find(String msgID) {
        if (msgID == null) {
            return null;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (msgID.equals(messages.get(i).msgID)) {
                return messages.get(i);
            }
        }
        return null;
    }

    private static boolean between(Rec r, String a, String b) {
        return (a.equals(r.from) && b.equals(r.to)) || (b.equals(r.from) && a.equals(r.to));
    }

    private V2TIMUserFullInfo profile(User u) {
        V2TIMUserFullInfo p = new V2TIMUserFullInfo();
        p.userID = u.id;
        p.nickName = u.nickName;
        p.faceUrl = u.faceUrl;
        p.gender = u.gender;
        p.birthday = u.birthday;
        for (Map.Entry<String, byte[]> e : u.customInfo.entrySet()) {
            p.customInfo.put(e.getKey(), e.getValue().clone());
        }
        return p;
    }

    private V2TIMMessage view(Rec r, String viewer) {
        V2TIMMessage m = new V2TIMMessage();
        User sender = users.get(r.from);
        m.msgID = r.msgID;
        m.seq = r.seq;
        m.timestamp = r.timestamp;
        m.sender = r.from;
        m.self = viewer.equals(r.from);
        m.userID = m.self ? r.to : r.from;
        m.nickName = sender != null ? sender.nickName : null;
        m.faceUrl = sender != null ? sender.faceUrl : null;
        m.read = m.self || r.readByReceiver;
        m.peerRead = m.self && r.readByReceiver;
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        m.elemType = r.elemType;
        m.cloudCustomData = r.cloudCustomData;
        if (r.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            m.textElem = new V2TIMTextElem(r.text);
        } else if (r.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            m.customElem = new V2TIMCustomElem(r.custom == null ? null : r.custom.clone());
        } else if (r.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            m.imageElem = new V2TIMImageElem(m.self ? r.path : null);
            m.imageElem.getImageList().addAll(r.images);
        }
        return m;
    }
}
