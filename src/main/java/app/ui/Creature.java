/*
 * Represents a map entity that moves toward a target point, draws itself at several sizes and
 * builds tooltip lines from its items. moveTo stores a target and speed, and each update call then
 * steps the inherited x/y toward it. update also sets the inherited active flag once the target is
 * reached or the time given to setTimestamp has passed. describe turns the items list into
 * TooltipLine entries and can compare them against another Creature's items. Every draw method
 * follows the same pattern: a frame chosen by facing, an icon keyed by spriteIndex plus
 * Panel.iconBase, and a looping loading animation while that icon has no image.
 */
package app.ui;

import game.code.main.Game;

public final class Creature extends MapNode {
	private int speed;
	/**
	 * Destination set by moveTo; update snaps each axis to it or steps toward it.
	 */
	private short targetX;
	private short targetY;
	/**
	 * Set by moveTo; while it is true, every update call moves the position.
	 */
	private boolean moving;
	public boolean locked;
	public boolean hidden;
	public int stackSize;
	public byte level;
	public byte rank;
	public String label;
	/**
	 * Shared lookup indexed by nameIndex when describe adds a moves line; nothing in this class
	 * fills it, and clears sets it to null.
	 */
	public static String[] names;
	public byte facing;
	/**
	 * Only the value 1 makes the draw methods overlay Assets.markIcon.
	 */
	public byte marked;

	public ObjectList items;
	public int job;
	public boolean showMoves;
	public int moves;
	public short power;
	public byte nameIndex; 
	public byte phase;

	/**
	 * Millisecond time that update compares with SysUtil.currentTimeMillis; once it is reached,
	 * update clears focus and sets active.
	 */
	private long fret;
	public short [] data;
	
	public static byte iconWidth;
	public static byte iconHeight;
	
	/**
	 * Added to Panel.iconBase to form the IconRegistry key that every draw method uses.
	 */
	public int spriteIndex;
	
	public static SpriteSheet spriteSheet;

	static{
		Static.regClass(40);
		cinitclone();
	}

	/**
	 * Assigns the static defaults and runs from the static initializer; it restores spriteSheet
	 * after clears, but not names.
	 */
	public static void cinitclone(){
		iconWidth = 14;
		iconHeight = 15;
		spriteSheet = new SpriteSheet();
	}
	
	/**
	 * stackSize starts at 1, so the count overlay, which is drawn only above 1, stays hidden by
	 * default.
	 */
	public Creature(){
		label = "";
		items = new ObjectList();
		marked = 0;
		showMoves = false;
		this.stackSize = 1;
		new ObjectList();
	}
	public final void setTimestamp(long fret){
		this.fret = fret;
	}
	/**
	 * Each call resets speed to 15, so update's base step is 15 pixels, plus up to 4 more at long
	 * range.
	 */
	public final void moveTo(short x, short y){
		targetX = x;
		targetY = y;
		
		speed = 15;
		moving = true;
	}

	public final void setLayer(byte facing) {
		this.facing = facing;
	}
	/**
	 * Linear search that returns the first item with a matching code, or null when there is none.
	 */
	private Item findItem(int code) {
		for(int i=0;i<items.size();i++){
			Item item = (Item)items.get(i);
			if(item.code == code){
				return item;
			}
		}
		return null;
	}
	/**
	 * Builds lines in this order: label coloured by facing, job name, required level, item lines
	 * ordered by Lists.arrange, then a moves line. When that is non-null, an item line gets status
	 * 0 if that's matching item is higher, 1 if it is lower, and stays unset if equal or absent.
	 * That's own lines are built with a null argument, so the recursion stops after one level.
	 */
	public final ObjectList describe(final Creature that, boolean key){
		ObjectList describe = new ObjectList();
		describe.add(new TooltipLine(new String[]{label}, facing ));
		String job_label = null;
		// Only jobs 0 to 4 index Styles.jobNames; the line is coloured 0 when the job equals the
		// player's job and 6 otherwise.
		if(job < 5 && job > -1){
			job_label = Styles.jobNames[job];
			describe.add(new TooltipLine(new String[]{job_label}, job == Assets.player.job ? 0 : 6 ));
		}
		// Colour 0 when the player meets the requirement; for example power 10 with player level
		// 12 gives 0, and with level 8 gives 6.
		if(power > 0)
			describe.add(new TooltipLine(new String[]{ new StringBuffer().append(Styles.levelLabel).append(": ").append(power).toString()},
					Assets.player.level >= power ? 0 : 6 ));
		ObjectList _items = new ObjectList();
		for(int i=0;i<items.size();i++){
			String sub_label = null;
			Item item = (Item)items.get(i);
			Item it = null;
			// The comparison item is matched by code; it stays null when that is null or has no
			// such code.
			if(that != null)
				it = that.findItem(item.code);
			
			String label = item.getName();
			
			Definition def = (Definition)Registry.definitions.get(item.code);
			// Lines without a plain numeric value/charges pair
			if(def.type_code == 0 || item.isDecimal() || item.isPercent() || item.isRange()){
				String level = new StringBuffer().append(item.value).toString();
				// Percent formatting is tested first, so it wins when an item is both percent and
				// decimal.
				if(item.isPercent())
					level = Angles.formatPercent(item.value);
				else if(item.isDecimal() || item.isDecimalPercent())
					level = Angles.formatDecimal(item.value);
				TooltipLine t;
				sub_label = Angles.replace(label, "#", level );
				int charges = item.charges;
				// With no positive charges, a single line with the value is added.
				if(charges > 0){
					String cstring = new StringBuffer().append(charges).toString();
					if(item.isDecimal()){
						cstring = Angles.formatDecimal(charges);
					}
					// This check comes after the decimal one, so percent formatting overrides
					// decimal when both apply, and type code 4 also forces percent.
					if(item.isDecimalPercent() || def.type_code == 4 || item.isPercent()){
						cstring = Angles.formatPercent(charges);
					}
					// A range item becomes one line: the charges go into the label that already
					// holds the value, and status compares charges rather than values.
					if(item.isRange()){
						cstring = Angles.replace(sub_label, "#", cstring);
						t = new TooltipLine(new String[]{ cstring}, item.getColor(false));
						t.code = item.code;
						if(it != null){
							if(it.charges > item.charges){
								t.status = 0;
							}else if(it.charges < item.charges){
								t.status = 1;
							}
						}
						_items.add(t);
					}else{
						t = new TooltipLine(new String[]{ sub_label }, item.getColor(false) );
						t.code = item.code;
						if(it != null){
							if(it.value > item.value){
								t.status = 0;
							}else if(it.value < item.value){
								t.status = 1;
							}
						}
						_items.add(t);
						// A non-range item with charges gets a second line, built from the label
						// plus Styles.secondaryLabel with the charges substituted; no status is
						// set on it.
						_items.add(new TooltipLine(new String[]{ Angles.replace(new StringBuffer().append(label).append(" ").append(Styles.secondaryLabel).toString(), "#", cstring )}, item.getColor(false) ));
					}
				}else{
					t = new TooltipLine(new String[]{ sub_label }, item.getColor(false) );
					t.code = item.code;
					if(it != null){
						if(it.value > item.value){
							t.status = 0;
						}else if(it.value < item.value){
							t.status = 1;
						}
					}
					_items.add(t);
				}
			}else{
				// Two successive substitutions fill the name, first with the value and then with
				// the formatted charges.
				String level = new StringBuffer().append(item.charges).toString();
				if(item.isDecimalPercent()){
					level = Angles.formatPercent(item.charges);
				}
				
				TooltipLine t;
				// Type code 7 formats both value and charges as decimals and starts from getName
				// again.
				if(((Definition)Registry.definitions.get(item.code)).type_code == 7){
					sub_label = Angles.replace(Angles.replace(item.getName(), "#", Angles.formatDecimal(item.value) ), "#", Angles.formatDecimal(item.charges));
				}else{
					sub_label = Angles.replace(Angles.replace( label, "#", item.isDecimalPercent()? Angles.formatDecimal(item.value) : new StringBuffer().append(item.value).toString()), "#", level);
				}
				t = new TooltipLine(new String[]{ sub_label }, item.getColor(false));
				t.code = item.code;
				if(it != null){
					if(it.value > item.value){
						t.status = 0;
					}else if(it.value < item.value){
						t.status = 1;
					}
				}
				_items.add(t);
			}
		}
		ObjectList items = Lists.arrange(_items);
		for(int i=0;i<items.size();i++){
			describe.add(items.get(i));
		}
		// showMoves selects the formatted count; otherwise the raw count is shown only when key is
		// true, and with neither flag no moves line is added.
		if(showMoves)
			describe.add(new TooltipLine(new String[]{ new StringBuffer().append(Styles.formattedAmountLabel).append(Panel.formatNumber(moves)).append(" ").append(names[nameIndex]).toString()}, 0));
		else if(key)
			describe.add(new TooltipLine(new String[]{ new StringBuffer().append(Styles.amountLabel).append(moves).append(" ").append(names[nameIndex]).toString()}, 0));
		if(that != null){
			ObjectList _describe = that.describe(null, false);
			boolean banner = false;
			// Only lines from that whose code matches no line already in the result are appended.
			for(int i=0;i<_describe.size();i++){
				TooltipLine t = (TooltipLine)_describe.get(i);
				boolean contains = false;
				for(int j=0;j<describe.size();j++){
					TooltipLine e = (TooltipLine)describe.get(j);
					if(t.code == e.code){
						contains = true;
						break;
					}
				}
				if(!contains){
					if(!banner){
						// A separator line with null text is inserted once, before the first
						// appended line.
						describe.add(new TooltipLine(null, 0));
						banner = true;
					}
					// Status 3 marks lines present only on the other creature.
					t.status = 3;
					describe.add(t);
				}
			}
			return describe;
		}
		return describe;
	}
	public final void drawFull(Painter painter, int x, int y, boolean selected){
		// Facing 1 to 5 selects frame rows 0 to 4 of a strip of 25-pixel frames; for example,
		// facing 3 gives row 2 at source y 50. Facing 0 or any other value draws no frame.
		int color = -1;
		if(facing == 0)
			color = -1;
		else if(facing == 1)
			color = 0;
		else if(facing == 2)
			color = 1;
		else if(facing == 3)
			color = 2;
		else if(facing == 4)
			color = 3;
		else if(facing == 5)
			color = 4;
		
		if(color >= 0)
			painter.drawRegion(Assets.tierFrames, 0, color * 25, 25, 25, 0, x - 1, y, 3);
		
		Icon pic = IconRegistry.get((short)(spriteIndex + Panel.iconBase));
		
		byte x2 = phase;
		
		// With facing 0 the phase goes to spriteSheet.draw; otherwise the phase drives the
		// orbiting dot ring below.
		if(facing == 0){
			spriteSheet.draw(x, y + 1, x2, 24, painter, 1);
		}else{
			SpriteSheet sheet = spriteSheet;
			int glow = x2;
			int centerY = y + 1;
			int centerX = x;
			// A phase above 15 switches to brightColors and subtracts 15, and (glow - 1) % 5 picks
			// the colour row. For example, phase 18 gives glow 3, bright colours and row 2. A
			// phase of 0 or less draws nothing.
			if(glow > 0){
				sheet.colors = sheet.normalColors;
				if(glow > 15){
					glow -= 15;
					sheet.colors = sheet.brightColors;
				}
				int row = (glow - 1) % 5;
				painter.setColor(sheet.colors[row][6]);
				painter.drawCircle(centerX - 11 - 1, centerY - 11 - 1, 22, 23);
				// Dot k trails k * spacing ticks behind dot 0, so the dots form a tail around the
				// circle; shift moves a dot down one pixel when orbitY returns 22.
				for(int k = 0; k < sheet.sizes.length; k++){
					int dotX = centerX - 11 + SpriteSheet.orbitX(Game.ticks - k * sheet.spacing, 22);
					int dotY = centerY - 11 + SpriteSheet.orbitY(Game.ticks - k * sheet.spacing, 22);
					int shift = 0;
					if(SpriteSheet.orbitY(Game.ticks - k * sheet.spacing, 22) == 22){
						shift = 1;
					}
					painter.setColor(sheet.colors[row][k]);
					painter.fillCircle(dotX - sheet.sizes[k] / 2 - 1, dotY - sheet.sizes[k] / 2 - 1 + shift, sheet.sizes[k], sheet.sizes[k]);
				}
				// Glow 6 to 10 adds a second trail 44 ticks behind; glow 11 and up adds two
				// trails, at 28 and 57 ticks, so higher glow shows up to three trails.
				if(glow >= 6 && glow < 11){
					for(int k = 0; k < sheet.sizes.length; k++){
						int dotX = centerX - 11 + SpriteSheet.orbitX(Game.ticks - 44 - k * sheet.spacing, 22);
						int dotY = centerY - 11 + SpriteSheet.orbitY(Game.ticks - 44 - k * sheet.spacing, 22);
						int shift = 0;
						if(SpriteSheet.orbitY(Game.ticks - 44 - k * sheet.spacing, 22) == 22){
							shift = 1;
						}
						painter.setColor(sheet.colors[row][k]);
						painter.fillCircle(dotX - sheet.sizes[k] / 2 - 1, dotY - sheet.sizes[k] / 2 - 1 + shift, sheet.sizes[k], sheet.sizes[k]);
					}
				}
				if(glow >= 11){
					for(int k = 0; k < sheet.sizes.length; k++){
						int dotX = centerX - 11 + SpriteSheet.orbitX(Game.ticks - 28 - k * sheet.spacing, 22);
						int dotY = centerY - 11 + SpriteSheet.orbitY(Game.ticks - 28 - k * sheet.spacing, 22);
						int shift = 0;
						if(SpriteSheet.orbitY(Game.ticks - 28 - k * sheet.spacing, 22) == 22){
							shift = 1;
						}
						painter.setColor(sheet.colors[row][k]);
						painter.fillCircle(dotX - sheet.sizes[k] / 2 - 1, dotY - sheet.sizes[k] / 2 - 1 + shift, sheet.sizes[k], sheet.sizes[k]);
					}
					for(int k = 0; k < sheet.sizes.length; k++){
						int dotX = centerX - 11 + SpriteSheet.orbitX(Game.ticks - 57 - k * sheet.spacing, 22);
						int dotY = centerY - 11 + SpriteSheet.orbitY(Game.ticks - 57 - k * sheet.spacing, 22);
						int shift = 0;
						if(SpriteSheet.orbitY(Game.ticks - 57 - k * sheet.spacing, 22) == 22){
							shift = 1;
						}
						painter.setColor(sheet.colors[row][k]);
						painter.fillCircle(dotX - sheet.sizes[k] / 2 - 1, dotY - sheet.sizes[k] / 2 - 1 + shift, sheet.sizes[k], sheet.sizes[k]);
					}
				}
			}
		}
		
		if(pic != null && pic.image != null){
			painter.drawImage(pic.image, x, y, 3);
			// The count is drawn only for stacks above 1, anchored near the icon's lower right
			// using the font height.
			if(stackSize > 1){
				Fonts.countFont.drawString(painter, new StringBuffer().append(Angles.formatCount(stackSize)).toString(), x + 13 - 3, y + 13 - Fonts.countFont.getHeight(), 1, true);
			}
		}else{
			// Without an image, Game.ticks % 12 cycles through the 12 loading frames, each
			// Trig.frameHeight tall.
			painter.drawRegion(Assets.loadingFrames, 0, (Game.ticks % 12) * Trig.frameHeight, Trig.frameWidth, Trig.frameHeight, 0, x, y, 3);
		}
		if(marked == 1)
			painter.drawImage(Assets.markIcon, x - 13, y + 6, 0);
	}
	
	/**
	 * Draws no tier frame; the icon is offset by (5, 3), and Colors.small's height places the
	 * count.
	 */
	public final void drawIcon(Painter painter, int x, int y){
		Icon pic;

		if((pic = IconRegistry.get((short)(spriteIndex + Panel.iconBase))) != null && pic.image != null){
			painter.drawImage(pic.image, x + 5, y + 3, 0);
			if(stackSize > 1){
				Fonts.countFont.drawString(painter, new StringBuffer().append( Angles.formatCount(stackSize) ).toString(), x + (23), y + 20 - Colors.small.getHeight(), 1, false);
			}
		}else{
			painter.drawRegion(Assets.loadingFrames, 0, (Game.ticks % 12) * Trig.frameHeight, Trig.frameWidth, Trig.frameHeight, 0, x + 5, y + 5, 0);
		}
		if(marked == 1)
			painter.drawImage(Assets.markIcon, x - 13, y + 6, 0);
	}
	
	/**
	 * Same facing-to-row mapping as drawFull, but uses the 20x19 frames of Assets.smallTierFrames.
	 */
	public final void drawSmall(Painter painter, int x, int y){
		int color = -1;
		if(facing == 0)
			color = -1;
		else if(facing == 1)
			color = 0;
		else if(facing == 2){
			color = 1;
		}
		else if(facing == 3)
			color = 2;
		else if(facing == 4)
			color = 3;
		else if(facing == 5)
			color = 4;

		if(color >= 0)
			painter.drawRegion(Assets.smallTierFrames, 0, color * 19, 20, 19, 0, x + 3, y + 3, 0);

		Icon pic;

		if((pic = IconRegistry.get((short)(spriteIndex + Panel.iconBase))) != null && pic.image != null){
			painter.drawImage(pic.image, x + 5, y + 4, 0);
		}else{
			painter.drawRegion(Assets.loadingFrames, 0, (Game.ticks % 12) * Trig.frameHeight, Trig.frameWidth, Trig.frameHeight, 0, x + 5, y + 5, 0);
		}
		if(marked == 1)
			painter.drawImage(Assets.markIcon, x + 15, y + 15, 0);
	}
	
	public final void drawMini(Painter painter, int x, int y){
		int color = -1;
		if(facing == 0)
			color = -1;
		else if(facing == 1)
			color = 0;
		else if(facing == 2)
			color = 1;
		else if(facing == 3)
			color = 2;
		else if(facing == 4)
			color = 3;
		else if(facing == 5)
			color = 4;

		if(color >= 0)
			painter.drawRegion(Assets.smallTierFrames, 0, color * 19, 20, 19, 0, x + 3, y + 3, 0);

		Icon pic;

		if((pic = IconRegistry.get((short)(spriteIndex + Panel.iconBase))) != null && pic.image != null){
			painter.drawImage(pic.image, x + 5, y + 3, 0);
		}else{
			painter.drawRegion(Assets.loadingFrames, 0, (Game.ticks % 12) * Trig.frameHeight, Trig.frameWidth, Trig.frameHeight, 0, x + 5, y + 5, 0);
		}
		if(marked == 1)
			painter.drawImage(Assets.markIcon, x - 13, y + 6, 0);
	}
	
	/**
	 * The phase effect is drawn last, so it sits above the frame, icon and mark.
	 */
	public final void drawSprite(Painter painter, int x, int y){
		int color = -1;
		if(facing == 0)
			color = -1;
		else if(facing == 1)
			color = 0;
		else if(facing == 2)
			color = 1;
		else if(facing == 3)
			color = 2;
		else if(facing == 4)
			color = 3;
		else if(facing == 5)
			color = 4;

		if(color >= 0)
			painter.drawRegion(Assets.smallTierFrames, 0, color * 19, 20, 19, 0, x, y, 3);
		
		Icon pic = IconRegistry.get((short)(spriteIndex + Panel.iconBase));
		
		if(pic != null && pic.image != null){
			painter.drawImage(pic.image, x, y, 3);
		}else{
			painter.drawRegion(Assets.loadingFrames, 0, (Game.ticks % 12) * Trig.frameHeight, Trig.frameWidth, Trig.frameHeight, 0, x, y, 3);
		}
		
		if(marked == 1)
			painter.drawImage(Assets.markIcon, x - 13 + 3, y + 6 - 3, 0);
		
		byte x2 = phase;
		
		spriteSheet.draw(x, y, x2, 21, painter, 1);
	}
	
	public final void render(Painter painter){
		// The label is drawn twice, first in Colors.shadow one pixel down and right and then in
		// the facing colour, 30 pixels above the node.
		Colors.shadow.drawString(painter, label, super.x + 1, super.y - 30 + 1, 2, false);
		Colors color = fontFor(facing);
		color.drawString(painter, label, super.x, super.y - 30, 2, false);
		
		Icon pic;
		
		if((pic = IconRegistry.get((short)(spriteIndex + Panel.iconBase))) != null && pic.image != null){
			painter.drawImage(pic.image, super.x, super.y, 3);
			return;
		}
		painter.drawRegion(Assets.loadingFrames, 0, (Game.ticks % 12) * Trig.frameHeight, Trig.frameWidth, Trig.frameHeight, 0, super.x, super.y, 3);
	}
	public final void update(){
		// A difference of zero or less means the timestamp has passed; a fret of 0 therefore
		// always triggers.
		if(fret - SysUtil.currentTimeMillis() <= 0){
			if(Game.screen.focused != null && Game.screen.focused.equals(this)){
				Game.screen.focused = null;
			}
			active = true;
		}

		if(moving){
			boolean x_smash = false;
			boolean y_smash = false;
			
			int x = Game.abs(super.x - targetX);
			int y = Game.abs(super.y - targetY);
			
			int smash_step = speed;
			
			// The step grows with the larger axis distance. For example, speed 15 and a distance
			// of 80 on x give 18, and a distance over 100 gives 19.
			if(x > 100 || y > 100){
				smash_step = speed + 4;
			}else if(x > 70 || y > 70){
				smash_step = speed + 3;
			}else if(x > 50 || y > 50){
				smash_step = speed + 2;
			}else if(x > 30 || y > 30){
				smash_step = speed + 1;
			}
			
			// An axis closer than one step snaps to its target; the stepping below then finds it
			// equal and leaves it alone, so it never overshoots.
			if(x < smash_step){
				super.x = targetX;
				x_smash = true;
			}
			if(y < smash_step){
				super.y = targetY;
				y_smash = true;
			}
			
			// Focus is released and active set only when both axes snapped in the same call.
			if(x_smash && y_smash){
				if(Game.screen.focused != null && Game.screen.focused.equals(this)){
					Game.screen.focused = null;
				}
				active = true;
			}
			
			if(super.x < targetX)
				super.x += smash_step;
			else if(super.x > targetX)
				super.x -= smash_step;
			
			if(super.y > targetY)
				super.y -= smash_step;
			else if(super.y < targetY)
				super.y += smash_step;
		}
	}
	
	public final void setText(String subject) {
		this.label = subject;
	}

	/**
	 * Compares the layer field inherited from MapNode with 4.
	 */
	public final boolean isElite() {
		return layer == 4;
	}

	public final int getLevel() {
		return level;
	}
	public final void setLevel(byte level) {
		this.level = level;
	}
	/**
	 * Returns -1 in every case.
	 */
	public final int getIndex() {
		return -1;
	}

	public final int getMax() {
		return power;
	}

	public final String getText() {
		return label;
	}
	
	/**
	 * Teams 0 to 7 map to Colors.tier0 to tier7; any other value falls back to tier0.
	 */
	public static Colors fontFor(int team) {

        Colors color = Colors.tier0;

        if (team == 0) {
            return color;
        }
        if (team == 1) {
            return Colors.tier1;
        }
        if (team == 2) {
            return Colors.tier2;
        }
        if (team == 3) {
            return Colors.tier3;
        }
        if (team == 4) {
            return Colors.tier4;
        }
        if (team == 5) {
            return Colors.tier5;
        }
        if (team == 6) {
            return Colors.tier6;
        }
        if (team == 7) {
            return Colors.tier7;
        }

        return color;
    }
	
	/**
	 * Maps 0 to 6 to altTier0 to altTier6 and 7 to Colors.tier7; any other value gets altTier0.
	 */
	public static Colors altFontFor(int team) {

        Colors color = Colors.altTier0;

        if (team == 0) {
            return color;
        }
        if (team == 1) {
            return Colors.altTier1;
        }
        if (team == 2) {
            return Colors.altTier2;
        }
        if (team == 3) {
            return Colors.altTier3;
        }
        if (team == 4) {
            return Colors.altTier4;
        }
        if (team == 5) {
            return Colors.altTier5;
        }
        if (team == 6) {
            return Colors.altTier6;
        }
        if (team == 7) {
            return Colors.tier7;
        }

        return color;
    }
	
	/**
	 * Resets all statics; drawFull and drawSprite need spriteSheet again, so cinitclone must run
	 * before they are used.
	 */
	public static void clears(){
		iconWidth = 0;
		iconHeight = 0;
		names = null;
		spriteSheet = null;
	}
}
