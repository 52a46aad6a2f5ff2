/*
 * The game screen. onEnter connects through Network to the server picked in ServerMenu and makes
 * itself the current screen and AppState's world. Each frame it hands the server's packets to
 * dispatch, one case a packet type, then updates and paints the map, the world's objects and the
 * two effect layers of EntityList, under and over the objects. A failed or lost connection is
 * shown in a message box.
 */
package app.game;

import java.io.DataInputStream;
import java.io.IOException;

import app.game.code.main.AppState;

public final class SceneManager extends Layout {

	/** A text message shown in a plain message box. */
	public static final byte TEXT_MESSAGE = 1;
	/** A message box with one to three buttons, each closing it. */
	public static final byte MESSAGE_BOX = 10;
	/** A message box with an icon whose text is typed out. */
	public static final byte ICON_MESSAGE = 11;
	/** The inventory panel that reveals its items' slots. */
	public static final byte INVENTORY = 12;
	/** ChoiceDialog's message mode: one input field under a message. */
	public static final byte INPUT_DIALOG = 13;
	/** ChoiceDialog's form mode, whose answers go back in packet -31. */
	public static final byte FORM_DIALOG = 14;
	/** The strip menu, whose choice goes back through Network.sendMenuSelection. */
	public static final byte SCROLL_MENU = 15;
	/** A SendRequest dialog, which sends packet -64 on yes. */
	public static final byte REQUEST = 16;
	/** A link handed to the device, after which the game leaves. */
	public static final byte OPEN_LINK = 17;
	/** A map tile and the offset cached for its image. */
	public static final byte MAP_TILE = 20;
	/** An icon (tiles, crops, units) arriving as a blank image of its size. */
	public static final byte ICON = 21;
	/** The marker category of a map object type. */
	public static final byte CATEGORY = 22;
	/** A Crop, or a FrameAnimator in the given mode, placed on the map. */
	public static final byte PLACE_CROP = 23;
	/** A Unit placed on the map with its stats and its time to live. */
	public static final byte PLACE_UNIT = 24;
	/** A unit's flight to a target, after which it is removed. */
	public static final byte UNIT_TARGET = 25;
	/** The Definition of a stat: its type and its label. */
	public static final byte STAT_DEFINITION = 26;
	/** Focus on a unit: its tooltip, compared with another unit. */
	public static final byte UNIT_TOOLTIP = 27;
	/** A labelled countdown bar. */
	public static final byte COUNTDOWN = 28;
	/** A score popup that shoots up from a map position. */
	public static final byte SCORE_POPUP = 29;
	/** An AnimatedSprite bouncing from an object to rest. */
	public static final byte ANIMATED_SPRITE = 40;
	/** An ArrowShot from one object to another, carrying its hit value. */
	public static final byte ARROW_SHOT = 41;
	/** A BurstEffect on an object, carrying its hit value. */
	public static final byte BURST_EFFECT = 42;
	/** A BurstEffect2 of a type and force around an object. */
	public static final byte BURST_EFFECT2 = 43;
	/** A FrameEffect rising from an object. */
	public static final byte FRAME_EFFECT = 44;
	/** A Missile homing from one object on another, carrying its hit value. */
	public static final byte MISSILE = 45;
	/** A ParticleBurst over a list of objects. */
	public static final byte PARTICLE_BURST = 46;
	/** A ProjectileLauncher firing from one object at another. */
	public static final byte PROJECTILE_LAUNCHER = 47;
	/** A caster standing on an object with a SkillCaster over it aimed at another; or its trigger. */
	public static final byte SKILL_CASTER = 48;
	/** A SpriteFlicker on an object. */
	public static final byte SPRITE_FLICKER = 49;
	/** A ParticleEmitter moving from one object to another over its lifetime. */
	public static final byte PARTICLE_EMITTER = 50;

	private static SceneManager instance;
	public GameObject focusObject;
	public ObjectList objects = new ObjectList();
	/** The strip menu the server opens; while active it takes the keys before the screen. */
	public ScrollMenu menu = new ScrollMenu();
	/** Rows of the focused unit's tooltip, shown while it has the focus. */
	public ObjectList tooltip;
	public ObjectList countdowns = new ObjectList();
	public ObjectList popups = new ObjectList();

	public static SceneManager getInstance() {
		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	public void onEnter() {
		super.onEnter();
		AppState.world = this;
		// The view starts over the map's origin, where the picker's panning began.
		targetCameraX = Stage.originX;
		targetCameraY = Stage.originY;
		Network.getInstance().connect(ServerMenu.hosts[ServerMenu.selectedIndex],
				ServerMenu.ports[ServerMenu.selectedIndex]);
	}

	/** Runs on the game loop: every packet that has arrived, then a connection failure if any. */
	public void handlePackets() {
		Network network = Network.getInstance();
		Packet packet;
		while ((packet = network.poll()) != null) {
			try {
				dispatch(packet);
			} catch (IOException e) {
				e.printStackTrace();
			}
			packet.release();
		}
		if (network.error != null) {
			showMessage(network.error);
			network.error = null;
		}
	}

	public void dispatch(Packet packet) throws IOException {
		DataInputStream in = packet.input();
		switch (packet.type) {
		case TEXT_MESSAGE:
			showMessage(in.readUTF());
			break;
		case MESSAGE_BOX: {
			MessageBox box = new MessageBox();
			String text = in.readUTF();
			ObjectList buttons = new ObjectList();
			for (int i = in.readByte(); i > 0; i--) {
				buttons.add(new MenuItem(in.readUTF(), box, 0));
			}
			box.openWithList(text, buttons);
			box.activate();
			break;
		}
		case ICON_MESSAGE: {
			MessageBox box = new MessageBox();
			box.openWithOneButton(in.readUTF(), new MenuItem("OK", box, 0, AppState.screenWidth / 2 - 37, 0), in.readShort());
			box.activate();
			break;
		}
		case INVENTORY: {
			MessageBox box = new MessageBox();
			String title = in.readUTF();
			ObjectList units = new ObjectList();
			for (int i = in.readByte(); i > 0; i--) {
				Unit unit = new Unit();
				unit.iconId = in.readShort();
				unit.count = in.readShort();
				units.add(unit);
			}
			box.openInventory(title, units);
			box.activate();
			break;
		}
		case INPUT_DIALOG: {
			ChoiceDialog dialog = new ChoiceDialog();
			dialog.showMessage(in.readUTF(), new MenuItem("", dialog, 0), 0, false);
			AppState.dialog = dialog;
			break;
		}
		case FORM_DIALOG: {
			ChoiceDialog dialog = new ChoiceDialog();
			short first = in.readShort();
			short second = in.readShort();
			String title = in.readUTF();
			String confirm = in.readUTF();
			String[] labels = new String[in.readByte()];
			byte[] modes = new byte[labels.length];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = in.readUTF();
				modes[i] = in.readByte();
			}
			dialog.showChoices(labels, confirm, modes, false, first, second, title, "");
			AppState.dialog = dialog;
			break;
		}
		case SCROLL_MENU: {
			short command = in.readShort();
			byte param = in.readByte();
			String caption = in.readUTF();
			short icon = in.readShort();
			ObjectList items = new ObjectList();
			for (int i = in.readByte(); i > 0; i--) {
				items.add(new MenuItem(in.readUTF(), menu, -1, SystemUtil.currentTimeMillis() + in.readInt()));
			}
			menu.show(items, param, command, caption, icon);
			break;
		}
		case REQUEST: {
			SendRequest request = new SendRequest(in.readShort());
			request.level = in.readByte();
			MessageBox box = new MessageBox();
			box.openWithTwoButtons(in.readUTF(), new MenuItem("Đồng ý", request, 0), new MenuItem(Texts.cancel, request, 1));
			box.activate();
			break;
		}
		case OPEN_LINK:
			SystemUtil.runMidletCommand(in.readUTF());
			break;
		case MAP_TILE: {
			short id = in.readShort();
			(in.readBoolean() ? Stage.foreground : Stage.background).add(new TileRef(in.readByte(), in.readByte(), id));
			TileRef.cache.put(String.valueOf(id + Painter.idBase), new SpriteOffset(in.readByte(), in.readByte()));
			break;
		}
		case ICON:
			Icons.put(in.readShort(), Assets.placeholder(in.readShort(), in.readShort()));
			break;
		case CATEGORY:
			Assets.categories.put(new Integer(in.readShort()), new Integer(in.readByte()));
			break;
		case PLACE_CROP: {
			short id = in.readShort();
			byte mode = in.readByte();
			Crop crop = mode < 0 ? new Crop() : new FrameAnimator();
			crop.reset(in.readShort(), in.readShort(), in.readShort(), in.readUTF(), in.readShort(), readBytes(in), in.readShort());
			crop.id = id;
			if (mode >= 0) {
				crop.state = mode;
			}
			objects.add(crop);
			break;
		}
		case PLACE_UNIT: {
			Unit unit = new Unit();
			unit.id = in.readShort();
			unit.x = in.readShort();
			unit.y = in.readShort();
			unit.iconId = in.readShort();
			unit.setName(in.readUTF());
			unit.setMode(in.readByte());
			unit.frame = in.readByte();
			unit.count = in.readInt();
			unit.marked = in.readByte();
			unit.category = in.readByte();
			unit.level = in.readShort();
			unit.setDeadline(SystemUtil.currentTimeMillis() + in.readInt());
			for (int i = in.readByte(); i > 0; i--) {
				unit.entries.add(new ItemStat(in.readShort(), in.readInt(), in.readInt(), in.readByte()));
			}
			objects.add(unit);
			break;
		}
		case UNIT_TARGET:
			find(in.readShort()).setTarget(in.readShort(), in.readShort());
			break;
		case STAT_DEFINITION: {
			short stat = in.readShort();
			if (Registry.listPool.size() <= stat) {
				Registry.listPool.setSize(stat + 1);
			}
			Registry.listPool.setElementAt(new Definition(in.readByte(), in.readUTF()), stat);
			break;
		}
		case UNIT_TOOLTIP:
			focusObject = find(in.readShort());
			tooltip = ((Unit) focusObject).buildTooltip((Unit) find(in.readShort()), false);
			break;
		case COUNTDOWN:
			countdowns.add(new Countdown(SystemUtil.currentTimeMillis() + in.readInt(), in.readUTF()));
			break;
		case SCORE_POPUP:
			popups.add(new ScorePopup(in.readUTF(), in.readShort(), in.readShort(), in.readByte(), in.readBoolean(),
					Colors.normal.getHeight()));
			break;
		case ANIMATED_SPRITE: {
			GameObject from = find(in.readShort());
			EntityList.addEffect(new AnimatedSprite(from.x, from.y, in.readShort()));
			break;
		}
		case ARROW_SHOT: {
			GameObject from = find(in.readShort());
			GameObject to = find(in.readShort());
			ArrowShot arrow = new ArrowShot(from.x, from.y, to.x, to.y, 0);
			arrow.target = to;
			arrow.setOwner(from);
			arrow.casterIndex = in.readShort();
			EntityList.addOverlay(arrow);
			break;
		}
		case BURST_EFFECT: {
			BurstEffect burst = new BurstEffect(find(in.readShort()), in.readShort());
			burst.casterIndex = in.readShort();
			EntityList.addOverlay(burst);
			break;
		}
		case BURST_EFFECT2: {
			GameObject from = find(in.readShort());
			EntityList.addOverlay(new BurstEffect2(from.x, from.y, in.readByte(), in.readByte()));
			break;
		}
		case FRAME_EFFECT: {
			GameObject from = find(in.readShort());
			FrameEffect.spawn(from.x, from.y, in.readShort());
			break;
		}
		case MISSILE: {
			GameObject from = find(in.readShort());
			Missile missile = new Missile(from.x, from.y, find(in.readShort()));
			missile.setOwner(from);
			missile.casterIndex = in.readShort();
			EntityList.addOverlay(missile);
			break;
		}
		case PARTICLE_BURST: {
			ObjectList targets = new ObjectList();
			for (int i = in.readByte(); i > 0; i--) {
				targets.add(find(in.readShort()));
			}
			EntityList.addOverlay(new ParticleBurst(targets));
			break;
		}
		case PROJECTILE_LAUNCHER: {
			GameObject from = find(in.readShort());
			EntityList.addOverlay(new ProjectileLauncher(from.x, from.y, find(in.readShort()), from, in.readShort()));
			break;
		}
		case SKILL_CASTER: {
			short id = in.readShort();
			if (in.readBoolean()) {
				((Target) find(id)).triggered = true;
				break;
			}
			GameObject from = find(in.readShort());
			Target caster = new Target();
			caster.id = id;
			caster.x = from.x;
			caster.y = from.y;
			caster.state = 3;
			objects.add(caster);
			SkillCaster skill = new SkillCaster();
			skill.target = caster;
			skill.targets.add(find(in.readShort()));
			skill.casterIndices = new int[] { in.readShort() };
			EntityList.addOverlay(skill);
			break;
		}
		case SPRITE_FLICKER: {
			GameObject from = find(in.readShort());
			EntityList.addOverlay(new SpriteFlicker(from.x, from.y, 39));
			break;
		}
		case PARTICLE_EMITTER: {
			GameObject from = find(in.readShort());
			GameObject to = find(in.readShort());
			ParticleEmitter emitter = new ParticleEmitter(from.x, from.y, in.readByte(), in.readByte());
			emitter.lifetime = in.readShort();
			emitter.velocityX = (to.x - from.x) / emitter.lifetime;
			emitter.velocityY = (to.y - from.y) / emitter.lifetime;
			ValueBox counter = new ValueBox();
			counter.value = in.readShort();
			emitter.counters.add(counter);
			EntityList.addOverlay(emitter);
			break;
		}
		default:
			break;
		}
	}

	/** The world's object with the id the server gave it, or null. */
	public GameObject find(int id) {
		for (int i = 0; i < objects.size(); i++) {
			if (((GameObject) objects.get(i)).id == id) {
				return (GameObject) objects.get(i);
			}
		}
		return null;
	}

	/** A byte count, then that many bytes. */
	private static byte[] readBytes(DataInputStream in) throws IOException {
		byte[] data = new byte[in.readUnsignedByte()];
		in.readFully(data);
		return data;
	}

	/** A plain message box whose one button closes it. */
	private static void showMessage(String text) {
		MessageBox box = new MessageBox();
		box.openWithButtons(text, null, new MenuItem("OK", box, 0), null);
		box.activate();
	}

	public void update() {
		if (menu.active) {
			menu.handleInput();
			menu.animate();
		}
		for (int i = objects.size() - 1; i >= 0; i--) {
			((GameObject) objects.get(i)).update();
			// active is the flag a finished object raises (a unit whose time ran out or whose
			// flight arrived).
			if (((GameObject) objects.get(i)).active) {
				objects.remove(i);
			}
		}
		for (int i = countdowns.size() - 1; i >= 0; i--) {
			((Countdown) countdowns.get(i)).update();
			if (((Countdown) countdowns.get(i)).expired) {
				countdowns.remove(i);
			}
		}
		for (int i = popups.size() - 1; i >= 0; i--) {
			((ScorePopup) popups.get(i)).update();
			if (((ScorePopup) popups.get(i)).finished) {
				popups.remove(i);
			}
		}
		EntityList.effects.update();
		EntityList.overlays.update();
		super.update();
	}

	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, AppState.screenWidth, AppState.screenHeight);
		AppState.prepareGraphics(g);
		g.translate(-cameraX, -cameraY);
		Stage.paintBackground(g);
		EntityList.effects.render(g);
		for (int i = 0; i < objects.size(); i++) {
			((GameObject) objects.get(i)).render(g);
		}
		for (int i = 0; i < popups.size(); i++) {
			((ScorePopup) popups.get(i)).render(g);
		}
		EntityList.overlays.render(g);
		Stage.paintForeground(g);
		AppState.prepareGraphics(g);
		for (int i = 0; i < countdowns.size(); i++) {
			((Countdown) countdowns.get(i)).draw(g, AppState.screenWidth - 66, 18 + i * 26);
		}
		if (focusObject != null && tooltip != null) {
			TooltipLine.paint(g, (Unit) focusObject, tooltip, 4, 4);
		}
		super.paint(g);
		if (menu.active) {
			menu.drawItems(g);
		}
	}
}
