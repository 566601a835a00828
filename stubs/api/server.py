#!/usr/bin/env python3
"""Stand-in for the app's question and newsletter server (the scripts under R.string.api_url).

It serves getQuestions.php, getQuestionsExam.php and setNewsletter.php on this machine, computing
every answer from questions.json beside it and from the request. Answer statistics and newsletter
subscriptions are kept in memory only. Start: python3 stubs/api/server.py [port] (default 8765).
"""
import json
import os
import random
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'questions.json')) as f:
    QUESTIONS = json.load(f)

EMAIL = re.compile(r'^[^@\s]+@[^@\s]+\.[^@\s]+$')
lock = threading.Lock()
stats = {}          # (category, position) -> [right, wrong]
last_served = {}    # category -> position of the question served last
subscribers = set()


def difficulty(category, position):
    right, wrong = stats.get((category, position), (0, 0))
    return round(100 * wrong / (right + wrong)) if right + wrong else 0


def question(category, position, **fields):
    return dict(QUESTIONS[category][position - 1], category=category.upper(), **fields)


def get_questions(params):
    category = params.get('category', '')
    if category not in QUESTIONS:
        return []
    if params.get('was_right') in ('0', '1') and category in last_served:
        counts = stats.setdefault((category, last_served[category]), [0, 0])
        counts[0 if params['was_right'] == '1' else 1] += 1
    total = len(QUESTIONS[category])
    current = min(int(params.get('current', '1')), total)  # past the end: the last question
    limit = int(params.get('limit', '1'))
    positions = range(max(current, 1), min(current + limit, total + 1))
    if positions:
        last_served[category] = positions[-1]
    return [question(category, n, id=n, total=total, difficulty=difficulty(category, n))
            for n in positions]


def get_questions_exam(params):
    category = params.get('category', '')
    if category not in QUESTIONS:
        return []
    total = len(QUESTIONS[category])
    chosen = random.sample(range(1, total + 1), min(int(params.get('limit', total)), total))
    return [question(category, n, id=n, order=n) for n in chosen]


def set_newsletter(params):
    email = params.get('email', '')
    if not EMAIL.match(email):
        return [{'ok': 0}]
    if params.get('subscribing') == '1':
        subscribers.add(email)
        return [{'ok': 1}]
    if email in subscribers:
        subscribers.remove(email)
        return [{'ok': 1}]
    return [{'ok': 0}]


SCRIPTS = {'/getQuestions.php': get_questions,
           '/getQuestionsExam.php': get_questions_exam,
           '/setNewsletter.php': set_newsletter}


class Handler(BaseHTTPRequestHandler):

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode()
        url = urlsplit(self.path)
        script = SCRIPTS.get(url.path)
        if script is None:
            self.send_error(404)
            return
        params = {k: v[0] for k, v in parse_qs(url.query).items()}
        params.update({k: v[0] for k, v in parse_qs(body).items()})
        with lock:
            reply = json.dumps(script(params)).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(reply)))
        self.end_headers()
        self.wfile.write(reply)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print('stand-in server on http://localhost:%d/' % port, flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
