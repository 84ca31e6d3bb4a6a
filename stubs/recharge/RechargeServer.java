/*
 * Stand-in for the company's recharge server, which can't be had here: a small working server
 * that answers the messages the app sends through app.recarga.RechargeClient (20 login, 00
 * balance, 30 NIP change, CR consult, RC unlock, RP NIP restore, TD transfer, 01 sale). Accounts
 * and carriers come from a data file (stubs/accounts.txt); what the messages change is kept in
 * memory while it runs. Start it from the project's root:
 *     java stubs/recharge/RechargeServer.java [port] [data file]
 */
package recharge;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class RechargeServer implements Closeable {

    public static final int DEFAULT_PORT = 44125;
    private static final char STX = 2;
    private static final char ETX = 3;
    /** Fields of each message the server answers, its code included. */
    private static final Map<String, Integer> FIELDS = Map.of(
            "20", 4, "00", 4, "30", 5, "CR", 5, "RC", 5, "RP", 5, "TD", 6, "01", 7);

    private static class Account {
        String nip;
        BigDecimal balance;
        boolean locked;
        boolean mustChangeNip;
        String name;
    }

    private static class Sale {
        String transaction;
        long cents;
        String date;
    }

    private final ServerSocket serverSocket;
    private Thread thread;
    private final Map<String, Account> accounts = new HashMap<>();
    /** The last sale of each seller to each phone, by "seller|phone". */
    private final Map<String, Sale> lastSales = new HashMap<>();
    private final Random random = new Random();
    private String carriers = "";
    private long nextTransaction = 100001;

    public RechargeServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] words = line.trim().split("\\s+", 7);
            if (words[0].equals("carriers") && words.length > 1) {
                carriers = words[1];
            } else if (words[0].equals("account") && words.length == 7) {
                Account account = new Account();
                account.nip = words[2];
                account.balance = new BigDecimal(words[3]);
                account.locked = words[4].equals("S");
                account.mustChangeNip = words[5].equals("S");
                account.name = words[6];
                accounts.put(words[1], account);
            }
        }
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/accounts.txt");
        RechargeServer server = new RechargeServer(port, data);
        System.out.println("Recharge server stand-in listening on 127.0.0.1:" + port);
        server.serve();
    }

    /** Serves on a daemon thread until closed. */
    public RechargeServer start() {
        thread = new Thread(this::serve, "recharge-server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    /** Stops serving; the port is free again once the serving thread has ended. */
    @Override
    public void close() throws IOException {
        serverSocket.close();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket client = serverSocket.accept()) {
                handle(client);
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("Recharge server: " + e);
                }
            }
        }
    }

    /** Reads one STX..ETX frame, answers it in a frame of its own. */
    private void handle(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        StringBuilder request = new StringBuilder();
        boolean started = false;
        int b;
        while ((b = in.read()) != -1 && b != ETX) {
            if (b == STX) {
                started = true;
                request.setLength(0);
            } else if (started) {
                request.append((char) b);
            }
        }
        String text = new String(request.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write((STX + answer(text) + ETX).getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    synchronized String answer(String request) {
        String[] f = request.split("\\|", -1);
        Integer count = FIELDS.get(f[0]);
        if (count == null) {
            return "99|Mensaje no reconocido";
        }
        if (f.length != count) {
            return "98|Mensaje con formato incorrecto";
        }
        Account user = accounts.get(f[1]);
        if (user == null) {
            return "05|Cliente no registrado";
        }
        if (user.locked) {
            return "06|Cliente bloqueado, solicite el desbloqueo";
        }
        if (!user.nip.equals(f[2])) {
            return "07|NIP incorrecto";
        }
        switch (f[0]) {
            case "20":
                return (user.mustChangeNip ? "32|Debe cambiar su NIP" : "00|Bienvenido")
                        + "|" + user.name + "|" + carriers;
            case "00":
                return "00|Consulta de saldo exitosa|" + user.balance.setScale(2, RoundingMode.HALF_UP).toPlainString();
            case "30":
                return changeNip(user, f[3]);
            case "CR":
                return consult(f[1], f[3]);
            case "RC":
                return unlock(f[3]);
            case "RP":
                return restore(f[3]);
            case "TD":
                return transfer(user, f[3], f[4]);
            default:
                return sell(f[1], user, f[3], f[4], f[5]);
        }
    }

    private String changeNip(Account user, String newNip) {
        if (!newNip.matches("\\d{4,}")) {
            return "08|El NIP nuevo debe ser de al menos 4 dígitos";
        }
        user.nip = newNip;
        user.mustChangeNip = false;
        return "00|NIP actualizado";
    }

    private String consult(String seller, String phone) {
        Sale sale = lastSales.get(seller + "|" + phone);
        if (sale == null) {
            return "10|No hay recargas al teléfono " + phone;
        }
        return "00|Respuesta a última recarga|" + sale.transaction + "|" + sale.cents + "|" + sale.date;
    }

    private String unlock(String clientId) {
        Account client = accounts.get(clientId);
        if (client == null) {
            return "05|Cliente no registrado";
        }
        client.locked = false;
        return "00|Cliente desbloqueado";
    }

    private String restore(String clientId) {
        Account client = accounts.get(clientId);
        if (client == null) {
            return "05|Cliente no registrado";
        }
        client.nip = String.format(Locale.ROOT, "%05d", random.nextInt(100000));
        client.mustChangeNip = true;
        return "00|NIP reestablecido|" + client.nip;
    }

    private String transfer(Account user, String destinationId, String amountText) {
        Account destination = accounts.get(destinationId);
        if (destination == null) {
            return "05|Cuenta destino no registrada";
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText);
        } catch (NumberFormatException e) {
            return "11|Monto incorrecto";
        }
        if (amount.signum() <= 0) {
            return "11|Monto incorrecto";
        }
        if (user.balance.compareTo(amount) < 0) {
            return "13|Saldo insuficiente";
        }
        user.balance = user.balance.subtract(amount);
        destination.balance = destination.balance.add(amount);
        return "00|Traspaso realizado";
    }

    private String sell(String seller, Account user, String phone, String centsText, String carrier) {
        if (!phone.matches("\\d{10}")) {
            return "15|Teléfono incorrecto";
        }
        long cents;
        try {
            cents = Long.parseLong(centsText);
        } catch (NumberFormatException e) {
            return "11|Monto incorrecto";
        }
        if (cents % 100 != 0 || !amountsOf(carrier).contains(cents / 100)) {
            return "14|Monto no disponible para la compañía";
        }
        BigDecimal amount = BigDecimal.valueOf(cents, 2);
        if (user.balance.compareTo(amount) < 0) {
            return "13|Saldo insuficiente";
        }
        user.balance = user.balance.subtract(amount);
        Sale sale = new Sale();
        sale.transaction = Long.toString(nextTransaction++);
        sale.cents = cents;
        sale.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        lastSales.put(seller + "|" + phone, sale);
        return "00|Recarga realizada|" + sale.transaction;
    }

    /** The amounts in pesos of the carrier's record in the carriers list. */
    private List<Long> amountsOf(String carrier) {
        for (String record : carriers.split("#")) {
            String[] fields = record.split("&");
            if (fields.length == 3 && fields[0].equals(carrier)) {
                return Arrays.stream(fields[2].split(",")).map(Long::valueOf).toList();
            }
        }
        return List.of();
    }
}
