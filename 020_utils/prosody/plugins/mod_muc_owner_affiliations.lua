-- Smack 3.1 asks for affiliation changes (grantAdmin, grantOwner...) and lists
-- in the muc#owner namespace of an older XEP-0045; Prosody serves them in
-- muc#admin. Queries that carry items are handed on as muc#admin ones.
local owner = "http://jabber.org/protocol/muc#owner";
local admin = "http://jabber.org/protocol/muc#admin";

for _, kind in ipairs({ "set", "get" }) do
	module:hook("iq-" .. kind .. "/bare/" .. owner .. ":query", function (event)
		local query = event.stanza.tags[1];
		if query:get_child("item") then
			query.attr.xmlns = admin;
			for item in query:childtags("item") do
				item.attr.xmlns = nil;
			end
			return module:fire_event("iq-" .. kind .. "/bare/" .. admin .. ":query", event);
		end
	end, 10);
end
