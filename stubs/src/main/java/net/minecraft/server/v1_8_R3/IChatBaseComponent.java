// Stand-in for the server's interface of this name.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** A JSON string, or an object's "text", becomes the text; malformed JSON throws JsonParseException. */
		public static IChatBaseComponent a(String json) {
			JsonElement element = JsonParser.parseString(json);
			String text = (element.isJsonObject() ? element.getAsJsonObject().get("text") : element).getAsString();
			return () -> text;
		}
	}
}
