#!/usr/bin/env bash
# Stand-in for the Portware user database: starts a throwaway local PostgreSQL with the schema of userdb.sql.
# Settings: USERDB_DATA (data folder, default /tmp/portware-userdb), USERDB_PORT (default 55432, as in the pom).
# The database userdb and its login portware/portware are created, and the schema loaded, once.
set -euo pipefail
DATA=${USERDB_DATA:-/tmp/portware-userdb}
PORT=${USERDB_PORT:-55432}
BIN=$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1)
BIN=${BIN:-$(dirname "$(command -v pg_ctl)")}
SCHEMA=$(cd "$(dirname "$0")" && pwd)/userdb.sql

as_owner() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

if "$BIN/pg_isready" -q -h localhost -p "$PORT"; then
  exit 0
fi
if [ ! -f "$DATA/PG_VERSION" ]; then
  mkdir -p "$DATA"
  [ "$(id -u)" = 0 ] && chown postgres "$DATA"
  as_owner "$BIN/initdb" -D "$DATA" -U postgres --auth=trust >/dev/null
fi
as_owner "$BIN/pg_ctl" -D "$DATA" -l "$DATA/server.log" -w -o "-p $PORT -k $DATA -c listen_addresses=localhost" start >/dev/null
psql() { as_owner "$BIN/psql" -q -v ON_ERROR_STOP=1 -h localhost -p "$PORT" -U postgres "$@"; }
if [ -z "$(psql -tA -d postgres -c "SELECT 1 FROM pg_database WHERE datname = 'userdb'")" ]; then
  psql -d postgres -c "CREATE ROLE portware LOGIN PASSWORD 'portware'" -c "CREATE DATABASE userdb OWNER portware"
  PGPASSWORD=portware "$BIN/psql" -q -v ON_ERROR_STOP=1 -h localhost -p "$PORT" -U portware -d userdb -f "$SCHEMA"
fi
echo "user database running on localhost:$PORT (data in $DATA)"
