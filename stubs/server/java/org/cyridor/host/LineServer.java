package org.cyridor.host;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

/**
 * Stand-in for one of the app's two TCP line servers (chat, command): UTF-8, one JSON or command
 * text per line. A client first sends {"opt":"connect","accountID","msgToken",...}; the server
 * answers {"ERRORCODE":"0"} when the msgToken is the account's current one for this server,
 * "ME01040" when it is an older one (the client then refreshes it over HTTPS and reconnects),
 * "ME01001" for an unknown account. A second connect of the same account pushes a "breakoff" of
 * type 1 (logged in elsewhere) to the first connection. Heartbeats are recorded (and their gID
 * joins that group); "group_msg" is relayed to every connection whose account is in "toGroup";
 * lines starting with "/" go to {@link #COMMANDS} (keyed by the first path segment, e.g. "/send").
 */
public final class LineServer {
  /** The running chat (tag 16) and command (tag 32) servers, set by StandIn.start. */
  public static volatile LineServer chat;
  public static volatile LineServer command;

  /**
   * Handlers of the IM command lines of the chat socket ("/send/P/T?...", "/join?mid=..."):
   * (connection, line) -> lines to answer on that connection. Parts add their own.
   */
  public static final Map<String, BiFunction<Connection, String, List<String>>> COMMANDS = new ConcurrentHashMap<>();

  /**
   * Handlers of "group_msg" lines by msgType, given the line already stamped with fromUser,
   * groupID, msgTime and msgID, in place of relaying it to the group. Parts add their own.
   */
  public static final Map<String, BiConsumer<LineServer, JsonObject>> GROUP_MSGS = new ConcurrentHashMap<>();

  /** One connected client. */
  public final class Connection {
    private final Socket socket;
    private volatile String accountID;
    /** Time (ms) of the last heartbeat, 0 before the first. */
    public volatile long lastHeart;
    public final List<String> heartbeats = new CopyOnWriteArrayList<>();

    Connection(Socket socket) {
      this.socket = socket;
    }

    public String accountID() {
      return accountID;
    }

    /** Lines kept back while held, in order; null when not held. */
    private List<String> held;

    /** Keeps back what is sent to this client until release (its user's phone is briefly out of reach). */
    public synchronized void hold() {
      held = new ArrayList<>();
    }

    /** Sends what was kept back, in order. */
    public synchronized void release() {
      List<String> lines = held;
      held = null;
      if (lines != null) {
        lines.forEach(this::send);
      }
    }

    /** Writes one line to this client. */
    public synchronized void send(String line) {
      if (held != null) {
        held.add(line);
        return;
      }
      try {
        OutputStream out = socket.getOutputStream();
        out.write((line + "\n").getBytes(UTF_8));
        out.flush();
        System.out.printf("[stand-in] %s -> %s: %s%n", name, accountID, line);
      } catch (IOException e) {
        System.out.printf("[stand-in] %s write to %s failed: %s%n", name, accountID, e);
      }
    }

    public void close() {
      try {
        socket.close();
      } catch (IOException ignored) {
        // closing anyway
      }
    }

    /** Stops writing to this client: it reads what was sent, then the end of the line, and closes itself. */
    void end() {
      try {
        socket.shutdownOutput();
      } catch (IOException e) {
        close();
      }
    }
  }

  private final String name;
  private final boolean chatServer;
  private final ServerSocket server;
  /** The signed-in connection of each account. */
  private final Map<String, Connection> online = new ConcurrentHashMap<>();
  /** Every open connection, signed in or not. */
  private final Set<Connection> open = ConcurrentHashMap.newKeySet();
  /** Every connect line received, in order (what a client sent to sign in). */
  public final List<String> connects = new CopyOnWriteArrayList<>();

  /**
   * Ports of the line servers started before in this JVM. The app keeps one socket setting per
   * server and port and takes the latest of a tag, so a port handed out again by a later stand-in
   * would leave it connecting to an older, closed one.
   */
  private static final Set<Integer> USED_PORTS = ConcurrentHashMap.newKeySet();

  private static ServerSocket bind() throws IOException {
    while (true) {
      ServerSocket s = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
      if (USED_PORTS.add(s.getLocalPort())) {
        return s;
      }
      s.close();
    }
  }

  LineServer(String name, boolean chatServer, ExecutorService pool) throws IOException {
    this.name = name;
    this.chatServer = chatServer;
    this.server = bind();
    pool.execute(() -> {
      while (!server.isClosed()) {
        try {
          Socket s = server.accept();
          Connection c = new Connection(s);
          open.add(c);
          pool.execute(() -> serve(c));
        } catch (IOException e) {
          return; // closed
        }
      }
    });
  }

  public int port() {
    return server.getLocalPort();
  }

  void close() {
    try {
      server.close();
    } catch (IOException ignored) {
      // closing anyway
    }
    open.forEach(Connection::close);
  }

  /** The account's signed-in connection, or null. */
  public Connection online(String accountID) {
    return accountID == null ? null : online.get(accountID);
  }

  /** Sends a line to the account if it is connected; false if not. */
  public boolean push(String accountID, String line) {
    Connection c = online(accountID);
    if (c == null) {
      return false;
    }
    c.send(line);
    return true;
  }

  /** Sends a line to every connected member of a group. */
  public void pushToGroup(String groupID, String line) {
    for (Connection c : online.values()) {
      if (groupID != null && groupID.equals(Accounts.groupOf(c.accountID))) {
        c.send(line);
      }
    }
  }

  /** Ends the account's session on this server: breakoff of the given type, then the server stops writing. */
  public void breakoff(String accountID, int type, String hint) {
    Connection c = online.remove(accountID == null ? "" : accountID);
    if (c != null) {
      c.send(StandIn.json("opt", "breakoff", "breakoffType", type, "hint", hint));
      c.end();
    }
  }

  private void serve(Connection c) {
    try (Socket socket = c.socket;
         BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8))) {
      String line;
      while ((line = in.readLine()) != null) {
        if (!line.isEmpty()) {
          handle(c, line);
        }
      }
    } catch (IOException e) {
      System.out.printf("[stand-in] %s connection of %s: %s%n", name, c.accountID, e);
    } finally {
      open.remove(c);
      if (c.accountID != null) {
        online.remove(c.accountID, c);
      }
    }
  }

  private void handle(Connection c, String line) {
    System.out.printf("[stand-in] %s <- %s: %s%n", name, c.accountID, line.length() > 300 ? line.substring(0, 300) + "..." : line);
    if (line.startsWith("/")) {
      if (c.accountID == null) {
        return;
      }
      int end = line.indexOf('/', 1);
      int query = line.indexOf('?');
      if (end < 0 || (query >= 0 && query < end)) {
        end = query < 0 ? line.length() : query;
      }
      BiFunction<Connection, String, List<String>> command = COMMANDS.get(line.substring(0, end));
      if (command != null) {
        command.apply(c, line).forEach(c::send);
      }
      return;
    }
    JsonObject msg;
    try {
      JsonElement e = JsonParser.parseString(line);
      msg = e.isJsonObject() ? e.getAsJsonObject() : null;
    } catch (RuntimeException e) {
      msg = null;
    }
    if (msg == null) {
      return;
    }
    String opt = text(msg, "opt");
    if ("connect".equals(opt)) {
      connects.add(line);
      connect(c, msg);
    } else if (c.accountID == null) {
      c.send(StandIn.json("ERRORCODE", "ME01004"));
    } else if ("heart".equals(opt)) {
      c.lastHeart = System.currentTimeMillis();
      c.heartbeats.add(line);
      if (text(msg, "gID") != null) {
        Accounts.joinGroup(c.accountID, text(msg, "gID"));
      }
    } else if ("group_msg".equals(opt)) {
      String group = text(msg, "toGroup");
      Accounts.joinGroup(c.accountID, group);
      msg.remove("toGroup");
      msg.addProperty("fromUser", c.accountID);
      msg.addProperty("groupID", group);
      msg.addProperty("msgTime", System.currentTimeMillis() / 1000);
      msg.addProperty("msgID", c.accountID + "_" + System.nanoTime());
      BiConsumer<LineServer, JsonObject> handler = GROUP_MSGS.get(String.valueOf(text(msg, "msgType")));
      if (handler != null) {
        handler.accept(this, msg);
      } else {
        pushToGroup(group, msg.toString());
      }
    }
  }

  private void connect(Connection c, JsonObject msg) {
    String accountID = text(msg, "accountID");
    Accounts.Account account = Accounts.byId(accountID);
    if (account == null) {
      c.send(StandIn.json("ERRORCODE", "ME01001"));
      return;
    }
    String token = chatServer ? account.chatToken : account.cmdToken;
    if (token == null || !token.equals(text(msg, "msgToken"))) {
      c.send(StandIn.json("ERRORCODE", "ME01040"));
      return;
    }
    if (c.accountID == null) {
      Connection before = online.put(accountID, c);
      if (before != null && before != c) {
        before.send(StandIn.json("opt", "breakoff", "breakoffType", 1, "hint", "您的账号在另一个设备登录"));
        before.end();
      }
    }
    c.accountID = accountID;
    if (text(msg, "gID") != null) {
      Accounts.joinGroup(accountID, text(msg, "gID"));
    }
    c.send(StandIn.json("ERRORCODE", "0"));
  }

  /** Connected accounts. */
  public List<String> accounts() {
    return new ArrayList<>(online.keySet());
  }

  private static String text(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }
}
