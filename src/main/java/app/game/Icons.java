/*
 * The icons by id. getIcon gives the one stored by put, or the image shipped as /icon/<id>.png, or
 * null when the program has neither.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Icons {

	public static Pool icons = new Pool();

	public static Icon getIcon(short id) {
		Icon icon = (Icon) icons.get(new Short(id));
		if (icon == null) {
			try {
				icon = new Icon(Image.createImage("/icon/" + id + ".png"));
				icons.put(new Short(id), icon);
			} catch (Exception e) {
				return null;
			}
		}
		return icon;
	}

	public static void put(short id, Image image) {
		icons.put(new Short(id), new Icon(image));
	}
}
