#!/usr/bin/env python3
"""Stand-in for the football web API, which can't be reached here.

Usage: server.py PORT [DATA]  (DATA defaults to data.json beside this file)

Answers GET /leagues, /leagues/{id}/seasons and /leagues/{id}/standings?season={year}&sort=asc|desc
from the data file, and serves the image files of this folder; image hrefs point at this server.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "data.json")))


def stat(team, name):
    return next(float(s["value"]) for s in team["stats"] if s["name"] == name)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        parts = url.path.strip("/").split("/")
        base = "http://" + self.headers["Host"] + "/"
        if parts == ["leagues"]:
            return self.send(200, {"data": [{"id": l["id"], "name": l["name"], "logos": {"light": base + l["logo"]}}
                                            for l in DATA["leagues"]]})
        league = next((l for l in DATA["leagues"] if parts[:1] == ["leagues"] and parts[1:2] == [l["id"]]), None)
        if league and parts[2:] == ["seasons"]:
            seasons = [{k: v for k, v in s.items() if k != "standings"} for s in league["seasons"]]
            return self.send(200, {"data": {"name": league["name"], "seasons": seasons}})
        if league and parts[2:] == ["standings"]:
            season = next((s for s in league["seasons"] if [s["year"]] == query.get("season")), None)
            if season:
                teams = sorted(season.get("standings", []), key=lambda t: stat(t, "rank"),
                               reverse=query.get("sort") == ["desc"])
                return self.send(200, {"data": {"name": season["displayName"], "standings": [
                    {"team": {"shortDisplayName": t["team"], "logos": [{"href": base + t["logo"]}]}, "stats": t["stats"]}
                    for t in teams]}})
        if len(parts) == 1 and parts[0].endswith(".png") and os.path.isfile(os.path.join(HERE, parts[0])):
            body = open(os.path.join(HERE, parts[0]), "rb").read()
            return self.send(200, body, "image/png")
        self.send(404, {"error": "not found"})

    def send(self, code, body, kind="application/json"):
        if kind == "application/json":
            body = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
