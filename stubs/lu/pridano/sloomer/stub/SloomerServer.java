// Stand-in for the Sloomer server: the JDK's HttpServer on 127.0.0.1, answering each action token
// that the app's fWD_query posts, from the state of SloomerData (loaded from stubs/sloomer-seed.txt).
//   POST http://127.0.0.1:<port>/sloomer  body action=<token>&user=<id>&device=<id>&<param token>=<value>&…
//   answer text/plain, one value a line ("\n", no trailing newline), first line OK, or KO (HTTP 400)
//   GET  http://127.0.0.1:<port>/sloomer/photos/<name>  the photo's PNG bytes, 404 when absent
// Start alone: java -cp target/test-classes lu.pridano.sloomer.stub.SloomerServer [port] [seed file]
package lu.pridano.sloomer.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import lu.pridano.sloomer.stub.SloomerData.Beacon;
import lu.pridano.sloomer.stub.SloomerData.Geofence;
import lu.pridano.sloomer.stub.SloomerData.Live;
import lu.pridano.sloomer.stub.SloomerData.Range;
import lu.pridano.sloomer.stub.SloomerData.Route;
import lu.pridano.sloomer.stub.SloomerData.Step;
import lu.pridano.sloomer.stub.SloomerData.User;

public class SloomerServer
{
	public static final int PORT = 8765;
	public static final String PATH = "/sloomer";
	static final String SEED = "sloomer-seed.txt";

	// Actions, by what the app's code does with them, and the code that sends each
	public static final String BEACONS = "370129ABABBE3F76BD241BB8B26349C8";			// FEN_Balises.init
	static final String DELETE_GEOFENCE = "6B9A1B311504A95BB199887D25AF2B74";	// FEN_Périmètres.fWD_supprimer
	public static final String GEOFENCES = "0C38194CC2C1EF5436ABAC405EE88A1F";		// FEN_Périmètres.init
	static final String ACTIVATE_GEOFENCE = "01B1B570E395AF06DFD07B0B80E5BFD3";	// FEN_Périmètre.fWD_activation
	static final String RENAME_GEOFENCE = "36EDA817874AF58C4327A873108AD004";	// FEN_Périmètre.fWD_changerNom
	static final String DISTANCE_GEOFENCE = "00187865B2EBD5AF0EA37C23D4D5C2A2";	// FEN_Périmètre.fWD_modifierDistance
	static final String CREATE_RANGE = "7B8C203DC04FFF123FE2E64E78DC2095";		// FEN_Plages.fWD_creerPlage
	static final String SAVE_RANGE = "B9A374B8AC14C11073FE1B93ABCFFD04";		// FEN_Plages.BTN_Valider_distance
	static final String ACTIVATE_ROUTE = "0B45C8143E42B09D41C5F0AE7FD5D7E7";	// FEN_Itinéraire.fWD_activation
	static final String RENAME_ROUTE = "7C42057AAE2A6A916E62F2B02AB9E999";		// FEN_Itinéraire.fWD_changerNom
	static final String DISTANCE_ROUTE = "4F803746724CE5F0FDE08426F3D0C258";	// FEN_Itinéraire.fWD_modifierDistance
	static final String SAVE_ROUTE = "964FB23493927647D75C435C20EFBC02";		// FEN_Itinéraire.fWD_saveIti
	static final String ROUTE = "56D98FFB087C6500BB755D9CF42293CE";			// FEN_Itinéraire.init
	static final String LIVE_MODE = "DC04C992ADD8AF1ADCB07D56A920E905";		// FEN_Live.init / fermetureFenetre
	public static final String LIVE = "519A25F6E0069F4A495EB506587D1801";				// FEN_Live.fWD_live
	public static final String ROUTES = "itineraires";								// FEN_Itinéraires.init (the routes of a beacon)
	static final String IDENTIFICATION = "identification";					// FEN_Compte.Identifier (no user yet)

	// Parameters, by what the app's code puts in them
	static final String P_NAME = "BD94B0BA050E66D5025CC55C20E161D1";
	static final String P_MODE = "7E1F975970A4071AAC6BCACF11DBE43B";			// "c" create, "m" modify
	static final String P_GEOFENCE = "F429FAF15E8CA2C119A8D717EF970168";		// geofence id (range parent for CREATE_RANGE)
	static final String P_ROUTE = "56DA56FE076A7258220155CD87EAD66F";
	public static final String P_BEACON = "0C31D61F3F6DE9CA46D98295938906F4";
	static final String P_DISTANCE = "90228008ACBDCCA78358A89EE38D05E8";
	static final String P_ACTIVE = "F1651878325478438B6BD4CDC5663222";
	public static final String P_TYPE = "4A97C74616E5DFFFE9F36C7097BEE714";
	static final String P_DELETE_GEOFENCE = "B9C78EAD3596D3878F4FAD03B8AA7C6B";
	static final String P_DELETE_BEACON = "7C5916C1DBDD58D0EF2BFCC286B3EEA5";
	static final String P_RANGE = "65797A65C57E60C667E15533EEAD5324";			// 0 = new range
	static final String P_RANGE_ACTIVE = "99D5CE11381B0D1B827DFD1CED6CD073";
	static final String P_DAYS = "DD575E69ED0EA90C54136D2535F79A59";			// digits 1-7
	static final String P_HOURS = "8601FA5553FF3FE9ACAF089F9CDBFFDE";			// HHMMHHMM a slot
	static final String P_PARENT = "59D0493DE31C8CF9E67D045894CEF0D6";
	static final String P_ORIGIN = "7954477B0B63B3EA379511845AFCB644";			// "A" geofence, else route
	static final String P_POSITIONS = "50569784DFCBD8338B478E386D656E8E";		// "||lat|lon||lat|lon…"
	static final String P_IMEI = "3E83F6BCF4E5A692F41E935B6B1EE252";
	static final String P_LIVE = "519A25F6E0069F4A495EB506587D1801";			// "1" on, "0" off

	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	/** A refused request: answered KO with its reason. */
	static class Refusal extends Exception
	{
		Refusal(String reason)
		{
			super(reason);
		}
	}

	private final HttpServer server;
	private final SloomerData data;

	private SloomerServer(HttpServer server, SloomerData data)
	{
		this.server = server;
		this.data = data;
	}

	/** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed of stubs/. */
	public static SloomerServer start(int port) throws IOException
	{
		return start(port, defaultSeed());
	}

	public static SloomerServer start(int port, Path seed) throws IOException
	{
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		SloomerServer stub = new SloomerServer(http, SloomerData.load(seed));
		http.createContext(PATH, stub::handleAction);
		http.createContext(PATH + "/photos/", stub::handlePhoto);
		http.start();
		return stub;
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public String getBaseUrl()
	{
		return "http://127.0.0.1:" + getPort() + PATH;
	}

	public void stop()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		SloomerServer stub = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
		System.out.println("Sloomer stand-in server at " + stub.getBaseUrl());
	}

	/** stubs/sloomer-seed.txt from the project folder, or found from target/test-classes. */
	static Path defaultSeed()
	{
		Path seed = Path.of("stubs", SEED);
		if (!Files.exists(seed))
		{
			try
			{
				Path classes = Path.of(SloomerServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				seed = classes.resolve("../../stubs/" + SEED).normalize();
			}
			catch (URISyntaxException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return seed;
	}

	private void handleAction(HttpExchange exchange) throws IOException
	{
		if (!exchange.getRequestURI().getPath().matches(PATH + "/?"))
		{
			send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=UTF-8", "KO\nnot found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		List<String> lines;
		int code = HttpURLConnection.HTTP_OK;
		try
		{
			if (!exchange.getRequestMethod().equals("POST"))
			{
				throw new Refusal("POST only");
			}
			lines = answer(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		catch (Refusal e)
		{
			lines = List.of("KO", e.getMessage());
			code = HttpURLConnection.HTTP_BAD_REQUEST;
		}
		send(exchange, code, "text/plain; charset=UTF-8", String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	private void handlePhoto(HttpExchange exchange) throws IOException
	{
		String photo = exchange.getRequestURI().getPath().substring((PATH + "/photos/").length());
		byte[] png;
		synchronized (this)
		{
			png = data.photos.get(photo);
		}
		if (png == null || !exchange.getRequestMethod().equals("GET"))
		{
			send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=UTF-8", "KO\nno photo".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, HttpURLConnection.HTTP_OK, "image/png", png);
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	/** The fields of an application/x-www-form-urlencoded body. */
	private static Map<String, String> form(String body)
	{
		Map<String, String> p = new HashMap<>();
		for (String pair : body.split("&"))
		{
			if (pair.isEmpty())
			{
				continue;
			}
			int sign = pair.indexOf('=');
			String key = sign < 0 ? pair : pair.substring(0, sign);
			String value = sign < 0 ? "" : pair.substring(sign + 1);
			p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return p;
	}

	/** The answer's lines to one request. */
	synchronized List<String> answer(Map<String, String> p) throws Refusal
	{
		String action = text(p, "action");
		if (action.equals(IDENTIFICATION))
		{
			// OK, the user's id, beacon count, access and help flag
			User u = data.users.values().stream().filter(x -> x.email.equalsIgnoreCase(p.getOrDefault("email", ""))).findFirst()
					.filter(x -> x.password.equals(p.getOrDefault("password", ""))).orElseThrow(() -> new Refusal("wrong e-mail or password"));
			return List.of("OK", String.valueOf(u.id), String.valueOf(beaconsOf(u.id).size()), String.valueOf(u.access), u.help ? "1" : "0");
		}
		int user = number(p, "user");
		if (!data.users.containsKey(user))
		{
			throw new Refusal("unknown user " + user);
		}
		List<String> lines = new ArrayList<>();
		lines.add("OK");
		switch (action)
		{
			case BEACONS:
			{
				List<Beacon> list = beaconsOf(user);
				lines.add(String.valueOf(list.size()));
				for (Beacon b : list)
				{
					lines.add(String.valueOf(b.id));
					lines.add(b.name);
					lines.add(String.valueOf(geofencesOf(b.id, "in").size()));
					lines.add(String.valueOf(geofencesOf(b.id, "out").size()));
					lines.add(String.valueOf(b.frequency));
					lines.add(String.valueOf(b.battery));
					lines.add(b.photo.isEmpty() ? "X" : b.photo);
					lines.add(dateTime(b.signal));
					lines.add(dateTime(b.position));
					lines.add(b.address);
					lines.add(b.phone);
					lines.add(String.valueOf(data.routes.stream().filter(r -> r.beacon == b.id).count()));
					lines.add(b.address);
					lines.add(String.valueOf(b.model));
					lines.add(String.valueOf(b.approx));
					lines.add(String.valueOf(b.radius));
					lines.add(String.valueOf(b.speed));
				}
				break;
			}
			case DELETE_GEOFENCE:
			{
				Geofence g = geofence(user, number(p, P_DELETE_GEOFENCE));
				if (g.beacon != number(p, P_DELETE_BEACON))
				{
					throw new Refusal("geofence " + g.id + " is not on that beacon");
				}
				data.geofences.remove(g);
				data.ranges.removeAll(rangesOf("A", g.id));
				break;
			}
			case GEOFENCES:
			{
				Beacon b = beacon(user, number(p, P_BEACON));
				List<Geofence> list = geofencesOf(b.id, text(p, P_TYPE));
				lines.add(String.valueOf(list.size()));
				for (Geofence g : list)
				{
					lines.add(String.valueOf(g.id));
					lines.add(String.valueOf(g.beacon));
					lines.add(g.name);
					lines.add(g.address);
					lines.add(decimalText(g.latitude));
					lines.add(decimalText(g.longitude));
					lines.add(String.valueOf(g.distance));
					lines.add(g.active ? "1" : "0");
					lines.add(g.type);
					// ranges of a geofence: id_jours_heures_nom_activee
					List<Range> rangeList = rangesOf("A", g.id);
					lines.add(rangeList.isEmpty() ? "X" : rangeList.stream()
							.map(r -> r.id + "_" + r.days + "_" + r.hours + "_" + r.name + "_" + (r.active ? "1" : "0"))
							.collect(Collectors.joining("|")));
				}
				break;
			}
			case ACTIVATE_GEOFENCE:
				geofence(user, number(p, P_GEOFENCE)).active = bool(p, P_ACTIVE);
				break;
			case RENAME_GEOFENCE:
				mode(p, "m");
				geofence(user, number(p, P_GEOFENCE)).name = name(p);
				break;
			case DISTANCE_GEOFENCE:
				geofence(user, number(p, P_GEOFENCE)).distance = distance(p);
				break;
			case CREATE_RANGE:
			{
				mode(p, "c");
				String rangeName = name(p);
				// the parent is a geofence, else a route (ids are unique across both)
				int parent = number(p, P_GEOFENCE);
				String origin = "A";
				if (data.geofences.stream().noneMatch(g -> g.id == parent))
				{
					route(user, parent);
					origin = "I";
				}
				else
				{
					geofence(user, parent);
				}
				Range r = new Range();
				r.id = data.newId();
				r.origin = origin;
				r.parent = parent;
				r.name = rangeName;
				r.days = "";
				r.hours = "";
				data.ranges.add(r);
				lines.add(String.valueOf(r.id));
				break;
			}
			case SAVE_RANGE:
			{
				String origin = text(p, P_ORIGIN).equals("A") ? "A" : "I";
				int parent = number(p, P_PARENT);
				if (origin.equals("A"))
				{
					geofence(user, parent);
				}
				else
				{
					route(user, parent);
				}
				String days = text(p, P_DAYS);
				String hours = text(p, P_HOURS);
				if (!days.matches("[1-7]+") || !hours.matches("([0-9]{8})+"))
				{
					throw new Refusal("bad days or hours");
				}
				int id = number(p, P_RANGE);
				Range r;
				if (id == 0)
				{
					r = new Range();
					r.id = data.newId();
					r.origin = origin;
					r.parent = parent;
					data.ranges.add(r);
				}
				else
				{
					r = rangesOf(origin, parent).stream().filter(x -> x.id == id).findFirst()
							.orElseThrow(() -> new Refusal("unknown range " + id));
				}
				r.name = name(p);
				r.days = days;
				r.hours = hours;
				r.active = bool(p, P_RANGE_ACTIVE);
				lines.add(String.valueOf(r.id));
				break;
			}
			case ACTIVATE_ROUTE:
				route(user, number(p, P_ROUTE)).active = bool(p, P_ACTIVE);
				break;
			case RENAME_ROUTE:
				mode(p, "m");
				route(user, number(p, P_ROUTE)).name = name(p);
				break;
			case DISTANCE_ROUTE:
				route(user, number(p, P_ROUTE)).distance = distance(p);
				break;
			case SAVE_ROUTE:
			{
				Route r = routeOfBeacon(user, p);
				// "||lat|lon||lat|lon…": the steps replace the route's steps, with consecutive ids
				List<double[]> positions = new ArrayList<>();
				for (String position : text(p, P_POSITIONS).split("\\|\\|"))
				{
					if (position.isEmpty())
					{
						continue;
					}
					String[] ll = position.split("\\|");
					if (ll.length != 2)
					{
						throw new Refusal("bad position " + position);
					}
					positions.add(new double[]{decimal(ll[0]), decimal(ll[1])});
				}
				if (positions.isEmpty())
				{
					throw new Refusal("no position");
				}
				data.steps.removeIf(s -> s.route == r.id);
				int first = 0;
				for (double[] ll : positions)
				{
					Step s = new Step();
					s.id = data.newId();
					s.route = r.id;
					s.latitude = ll[0];
					s.longitude = ll[1];
					data.steps.add(s);
					first = first == 0 ? s.id : first;
				}
				r.departure = label(positions.get(0));
				r.arrival = label(positions.get(positions.size() - 1));
				lines.add(String.valueOf(first));
				lines.add(r.departure);
				lines.add(r.arrival);
				break;
			}
			case ROUTES:
			{
				// 7 values a route: id, name, distance, active, departure, arrival, number of ranges
				Beacon b = beacon(user, number(p, P_BEACON));
				List<Route> list = data.routes.stream().filter(r -> r.beacon == b.id)
						.sorted(Comparator.comparingInt(r -> r.id)).collect(Collectors.toList());
				lines.add(String.valueOf(list.size()));
				for (Route r : list)
				{
					lines.addAll(List.of(String.valueOf(r.id), r.name, String.valueOf(r.distance), r.active ? "1" : "0",
							r.departure, r.arrival, String.valueOf(rangesOf("I", r.id).size())));
				}
				break;
			}
			case ROUTE:
			{
				Route r = routeOfBeacon(user, p);
				// ranges of a route: id_nom_jours_heures_activee; steps: id_lat_lon
				List<Range> rangeList = rangesOf("I", r.id);
				lines.add(rangeList.isEmpty() ? "X" : rangeList.stream()
						.map(x -> x.id + "_" + x.name + "_" + x.days + "_" + x.hours + "_" + (x.active ? "1" : "0"))
						.collect(Collectors.joining("|")));
				List<Step> stepList = data.steps.stream().filter(s -> s.route == r.id)
						.sorted(Comparator.comparingInt(s -> s.id)).collect(Collectors.toList());
				lines.add(stepList.isEmpty() ? "X" : stepList.stream()
						.map(s -> s.id + "_" + decimalText(s.latitude) + "_" + decimalText(s.longitude))
						.collect(Collectors.joining("|")));
				break;
			}
			case LIVE_MODE:
				data.liveModes.put(device(p), bool(p, P_LIVE));
				break;
			case LIVE:
			{
				// 7 values a beacon: lat (or X), lon (or the flag), unused, distance, id, count, moment
				boolean liveOn = data.liveModes.getOrDefault(p.getOrDefault("device", ""), false);
				List<Beacon> list = beaconsOf(user);
				lines.add(String.valueOf(list.size()));
				for (Beacon b : list)
				{
					Live l = data.lives.get(b.id);
					if (l != null && l.latitude != null && l.moving && liveOn)
					{
						// while live mode is on, a moving beacon reports a new position each poll
						l.latitude += 0.0002;
						l.longitude += 0.0001;
						LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MILLIS);
						// The moment becomes now, but never less than 10 ms after the previous
						// moment. For example, two polls within the same millisecond at
						// 12:00:00.005 give 12:00:00.005 and then 12:00:00.015, so each reported
						// moment is later than the one before.
						LocalDateTime next = l.moment == null ? now : l.moment.plus(10, ChronoUnit.MILLIS);
						l.moment = now.isAfter(next) ? now : next;
					}
					boolean noPosition = l == null || l.latitude == null;
					lines.add(noPosition ? "X" : decimalText(l.latitude));
					lines.add(noPosition ? (l == null ? "" : l.flag) : decimalText(l.longitude));
					lines.add("0");
					lines.add(l == null ? "0" : String.valueOf(l.distance));
					lines.add(String.valueOf(b.id));
					lines.add(l == null ? "0" : String.valueOf(l.count));
					lines.add(l == null || l.moment == null ? "0" : dateTime(l.moment));
				}
				break;
			}
			default:
				throw new Refusal("unknown action " + action);
		}
		return lines;
	}

	private List<Beacon> beaconsOf(int user)
	{
		return data.beacons.stream().filter(b -> b.user == user)
				.sorted(Comparator.comparingInt(b -> b.id)).collect(Collectors.toList());
	}

	private List<Geofence> geofencesOf(int beacon, String type)
	{
		return data.geofences.stream().filter(g -> g.beacon == beacon && g.type.equals(type))
				.sorted(Comparator.comparingInt(g -> g.id)).collect(Collectors.toList());
	}

	private List<Range> rangesOf(String origin, int parent)
	{
		return data.ranges.stream().filter(r -> r.origin.equals(origin) && r.parent == parent)
				.sorted(Comparator.comparingInt(r -> r.id)).collect(Collectors.toList());
	}

	/** The user's beacon of that id. */
	private Beacon beacon(int user, int id) throws Refusal
	{
		return data.beacons.stream().filter(b -> b.id == id && b.user == user).findFirst()
				.orElseThrow(() -> new Refusal("unknown beacon " + id));
	}

	/** The geofence of that id on one of the user's beacons. */
	private Geofence geofence(int user, int id) throws Refusal
	{
		Geofence g = data.geofences.stream().filter(x -> x.id == id).findFirst()
				.orElseThrow(() -> new Refusal("unknown geofence " + id));
		beacon(user, g.beacon);
		return g;
	}

	/** The route of that id on one of the user's beacons. */
	private Route route(int user, int id) throws Refusal
	{
		Route r = data.routes.stream().filter(x -> x.id == id).findFirst()
				.orElseThrow(() -> new Refusal("unknown route " + id));
		beacon(user, r.beacon);
		return r;
	}

	/** The route of the request, which must be on the request's beacon. */
	private Route routeOfBeacon(int user, Map<String, String> p) throws Refusal
	{
		Beacon b = beacon(user, number(p, P_BEACON));
		Route r = route(user, number(p, P_ROUTE));
		if (r.beacon != b.id)
		{
			throw new Refusal("route " + r.id + " is not on beacon " + b.id);
		}
		return r;
	}

	private static String text(Map<String, String> p, String key) throws Refusal
	{
		String value = p.get(key);
		if (value == null)
		{
			throw new Refusal("missing " + key);
		}
		return value;
	}

	private static int number(Map<String, String> p, String key) throws Refusal
	{
		try
		{
			return Integer.parseInt(text(p, key).trim());
		}
		catch (NumberFormatException e)
		{
			throw new Refusal("bad number " + key);
		}
	}

	private static double decimal(String s) throws Refusal
	{
		try
		{
			return Double.parseDouble(s.trim().replace(',', '.'));
		}
		catch (NumberFormatException e)
		{
			throw new Refusal("bad decimal " + s);
		}
	}

	private static boolean bool(Map<String, String> p, String key) throws Refusal
	{
		switch (text(p, key).trim().toLowerCase())
		{
			case "1":
			case "true":
			case "vrai":
				return true;
			case "0":
			case "false":
			case "faux":
				return false;
			default:
				throw new Refusal("bad boolean " + key);
		}
	}

	private static String name(Map<String, String> p) throws Refusal
	{
		String value = text(p, P_NAME).trim();
		if (value.isEmpty())
		{
			throw new Refusal("empty name");
		}
		return value;
	}

	private static int distance(Map<String, String> p) throws Refusal
	{
		int d = number(p, P_DISTANCE);
		if (d <= 0)
		{
			throw new Refusal("bad distance " + d);
		}
		return d;
	}

	private static void mode(Map<String, String> p, String expected) throws Refusal
	{
		if (!text(p, P_MODE).equals(expected))
		{
			throw new Refusal("mode must be " + expected);
		}
	}

	/** The device that live mode is kept for: the request's device, else the IMEI parameter. */
	private static String device(Map<String, String> p) throws Refusal
	{
		String device = p.getOrDefault("device", "");
		return device.isEmpty() ? text(p, P_IMEI) : device;
	}

	/** A date-time as yyyyMMddHHmmss and hundredths of a second, "" for none. */
	private static String dateTime(LocalDateTime t)
	{
		return t == null ? "" : t.format(DATE_TIME) + String.format("%02d", t.getNano() / 10_000_000);
	}

	private static String decimalText(double d)
	{
		return BigDecimal.valueOf(d).setScale(7, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** A departure or arrival label (no geocoding here): the position itself. */
	private static String label(double[] ll)
	{
		return String.format(java.util.Locale.ROOT, "%.5f, %.5f", ll[0], ll[1]);
	}
}
