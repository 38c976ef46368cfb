-- Moves status code 201 (room created) behind the other status codes of a
-- MUC presence: Smack 3.1 reads only the last status element when it
-- checks that a new room was created.
local filters = require "util.filters";
local st = require "util.stanza";

local function created_last(stanza)
	if stanza.name == "presence" then
		local x = stanza:get_child("x", "http://jabber.org/protocol/muc#user");
		if x then
			local created = false;
			x:maptags(function (tag)
				if tag.name == "status" and tag.attr.code == "201" then
					created = true;
					return nil;
				end
				return tag;
			end);
			if created then
				x:add_direct_child(st.stanza("status", { code = "201" }));
			end
		end
	end
	return stanza;
end

local function add_to_session(session)
	filters.add_filter(session, "stanzas/out", created_last);
end

filters.add_filter_hook(add_to_session);

function module.unload()
	filters.remove_filter_hook(add_to_session);
end
