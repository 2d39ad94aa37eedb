// Stand-in for the Sloomer server: its state (users, beacons, geofences, ranges, routes, steps,
// live positions, live mode per device, photos), loaded from a seed file such as stubs/sloomer-seed.txt.
package lu.pridano.sloomer.stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class SloomerData
{
	public static class User
	{
		int id, access;
		String email, name, password;
		boolean help;
	}

	public static class Beacon
	{
		int id, user, frequency, battery, model, approx, radius, speed;
		String name, photo, address, phone;
		LocalDateTime signal, position;
	}

	public static class Geofence
	{
		int id, beacon, distance;
		String type, name, address;
		double latitude, longitude;
		boolean active;
	}

	public static class Range
	{
		int id, parent;
		// "A" for a geofence, "I" for a route
		String origin, name, days, hours;
		boolean active;
	}

	public static class Route
	{
		int id, beacon, distance;
		String name, departure, arrival;
		boolean active;
	}

	public static class Step
	{
		int id, route;
		double latitude, longitude;
	}

	public static class Live
	{
		int beacon, distance, count;
		// latitude null = no position; flag is then sent in place of the longitude
		Double latitude, longitude;
		String flag;
		LocalDateTime moment;
		boolean moving;
	}

	final Map<Integer, User> users = new HashMap<>();
	final List<Beacon> beacons = new ArrayList<>();
	final List<Geofence> geofences = new ArrayList<>();
	final List<Range> ranges = new ArrayList<>();
	final List<Route> routes = new ArrayList<>();
	final List<Step> steps = new ArrayList<>();
	final Map<Integer, Live> lives = new HashMap<>();
	final Map<String, Boolean> liveModes = new HashMap<>();
	final Map<String, byte[]> photos = new HashMap<>();
	private int lastId;

	/** Reads the seed file; times are minutes before now. */
	public static SloomerData load(Path seed) throws IOException
	{
		SloomerData data = new SloomerData();
		LocalDateTime now = LocalDateTime.now();
		int lineNumber = 0;
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8))
		{
			lineNumber++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
			{
				continue;
			}
			String[] f = line.split("\\|", -1);
			try
			{
				data.add(f, now);
			}
			catch (RuntimeException e)
			{
				throw new IOException(seed + ":" + lineNumber + ": " + e, e);
			}
		}
		return data;
	}

	private void add(String[] f, LocalDateTime now) throws IOException
	{
		switch (f[0])
		{
			case "user":
			{
				User u = new User();
				u.id = id(f[1]);
				u.email = f[2];
				u.name = f[3];
				u.password = f[4];
				u.access = Integer.parseInt(f[5]);
				u.help = f[6].equals("1");
				users.put(u.id, u);
				break;
			}
			case "photo":
				photos.put(f[1], png(Integer.parseInt(f[2], 16)));
				break;
			case "beacon":
			{
				Beacon b = new Beacon();
				b.id = id(f[1]);
				b.user = Integer.parseInt(f[2]);
				b.name = f[3];
				b.frequency = Integer.parseInt(f[4]);
				b.battery = Integer.parseInt(f[5]);
				b.photo = f[6];
				b.signal = ago(f[7], now);
				b.position = ago(f[8], now);
				b.address = f[9];
				b.phone = f[10];
				b.model = Integer.parseInt(f[11]);
				b.approx = Integer.parseInt(f[12]);
				b.radius = Integer.parseInt(f[13]);
				b.speed = Integer.parseInt(f[14]);
				beacons.add(b);
				break;
			}
			case "geofence":
			{
				Geofence g = new Geofence();
				g.id = id(f[1]);
				g.beacon = Integer.parseInt(f[2]);
				g.type = f[3];
				g.name = f[4];
				g.address = f[5];
				g.latitude = Double.parseDouble(f[6]);
				g.longitude = Double.parseDouble(f[7]);
				g.distance = Integer.parseInt(f[8]);
				g.active = f[9].equals("1");
				geofences.add(g);
				break;
			}
			case "range":
			{
				Range r = new Range();
				r.id = id(f[1]);
				r.origin = f[2];
				r.parent = Integer.parseInt(f[3]);
				r.name = f[4];
				r.days = f[5];
				r.hours = f[6];
				r.active = f[7].equals("1");
				ranges.add(r);
				break;
			}
			case "route":
			{
				Route r = new Route();
				r.id = id(f[1]);
				r.beacon = Integer.parseInt(f[2]);
				r.name = f[3];
				r.distance = Integer.parseInt(f[4]);
				r.active = f[5].equals("1");
				r.departure = f[6];
				r.arrival = f[7];
				routes.add(r);
				break;
			}
			case "step":
			{
				Step s = new Step();
				s.id = id(f[1]);
				s.route = Integer.parseInt(f[2]);
				s.latitude = Double.parseDouble(f[3]);
				s.longitude = Double.parseDouble(f[4]);
				steps.add(s);
				break;
			}
			case "live":
			{
				Live l = new Live();
				l.beacon = Integer.parseInt(f[1]);
				if (f[2].equals("X"))
				{
					l.flag = f[3];
				}
				else
				{
					l.latitude = Double.parseDouble(f[2]);
					l.longitude = Double.parseDouble(f[3]);
				}
				l.distance = Integer.parseInt(f[4]);
				l.count = Integer.parseInt(f[5]);
				l.moment = ago(f[6], now);
				l.moving = f[7].equals("1");
				lives.put(l.beacon, l);
				break;
			}
			case "device":
				liveModes.put(f[1], f[2].equals("1"));
				break;
			default:
				throw new IllegalArgumentException("unknown record " + f[0]);
		}
	}

	/** An id of the seed; new records take ids above the highest one. */
	private int id(String s)
	{
		int id = Integer.parseInt(s);
		lastId = Math.max(lastId, id);
		return id;
	}

	int newId()
	{
		return ++lastId;
	}

	private static LocalDateTime ago(String minutes, LocalDateTime now)
	{
		return minutes.isEmpty() ? null : now.minusMinutes(Long.parseLong(minutes));
	}

	/** A 16x16 PNG of one colour. */
	private static byte[] png(int rgb) throws IOException
	{
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 16; y++)
		{
			for (int x = 0; x < 16; x++)
			{
				image.setRGB(x, y, new Color(rgb).getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
