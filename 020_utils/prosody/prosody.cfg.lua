-- Local XMPP server for the 911 chat (020_utils): accounts on "localhost" and the
-- multi-user chat service "conference.localhost" that ChatRoom uses.
-- Start from this folder: prosody --config "$PWD/prosody.cfg.lua" -F
-- Accounts: prosodyctl --config "$PWD/prosody.cfg.lua" register NAME localhost PASSWORD

run_as_root = true
daemonize = false
pidfile = "/tmp/prosody-911/prosody.pid"
data_path = "/tmp/prosody-911/data"
-- the plugins folder beside this file (Prosody changes into data_path before loading modules)
plugin_paths = { debug.getinfo(1, "S").source:match("^@(.*)/") .. "/plugins" }
log = { info = "/tmp/prosody-911/prosody.log" }
certificates = "/tmp/prosody-911"

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true

modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "muc_status_order" }
modules_disabled = { "s2s" }

VirtualHost "localhost"

Component "conference.localhost" "muc"
	modules_enabled = { "muc_owner_affiliations" }
