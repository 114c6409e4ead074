/*
 * Answers requests sent to a MockWebServer by matching the HTTP method and encoded path, reading
 * integer query parameters and JSON array bodies, and replying with Gson-serialized JSON built
 * from fixed seed lists and per-instance maps. Writes by POST or PUT (attendance, marks, checked
 * homework submissions, remarks) land in those maps, and later GETs read them, so answers depend
 * on the order of requests made against one instance. Because dispatch is synchronized, those maps
 * are changed by one request at a time. Any method and path pair without a case gets an empty 404.
 */
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A stand-in for the school API, which can't be had here: an okhttp3 MockWebServer Dispatcher that
 * serves every path of MyNetworkClient (at the server's root) from seed data and in-memory stores.
 * Every answer is computed from the request and the stores.
 */
public class SchoolApiStub extends Dispatcher {
    record SchoolClass(int employeeId, int classId, int sectionId, int flag, String className) {}
    record Student(int studentId, int classId, int sectionId, String name) {}
    record Period(int employeeId, int classId, String day, int period, int subjectId) {}
    record Homework(int tranId, int employeeId, int classId, int sectionId, int subjectId, String homework) {}

    private static final List<SchoolClass> CLASSES = List.of(
            new SchoolClass(1, 10, 1, 1, "Grade 5 A"), new SchoolClass(1, 10, 2, 2, "Grade 5 B"),
            new SchoolClass(1, 11, 1, 2, "Grade 6 A"), new SchoolClass(2, 12, 1, 1, "Grade 7 A"));
    private static final List<Student> STUDENTS = List.of(
            new Student(101, 10, 1, "Asha Rai"), new Student(102, 10, 1, "Bikash Thapa"), new Student(103, 10, 1, "Chandra Gurung"),
            new Student(104, 10, 2, "Dipa Shrestha"), new Student(105, 10, 2, "Eka Lama"), new Student(106, 10, 2, "Furba Sherpa"),
            new Student(107, 11, 1, "Gita Karki"), new Student(108, 11, 1, "Hari Magar"), new Student(109, 11, 1, "Indra Tamang"),
            new Student(110, 12, 1, "Jamuna Bista"), new Student(111, 12, 1, "Kiran Joshi"), new Student(112, 12, 1, "Laxmi Pant"));
    private static final Map<Integer, String> SUBJECTS = new TreeMap<>(Map.of(1, "Mathematics", 2, "Science"));
    private static final Map<Integer, String> EXAM_TYPES = new TreeMap<>(Map.of(1, "First Term", 2, "Final"));
    private static final Map<Integer, String> REMARK_TYPES = new TreeMap<>(Map.of(1, "Good work", 2, "Needs attention"));
    private static final List<Period> SCHEDULE = List.of(
            new Period(1, 10, "Sunday", 1, 1), new Period(1, 10, "Sunday", 3, 2), new Period(1, 11, "Monday", 2, 1),
            new Period(2, 12, "Monday", 1, 2));
    private static final List<Homework> HOMEWORK = List.of(new Homework(500, 1, 10, 1, 1, "Exercise 3.2, all questions"));

    private final Gson gson = new Gson();
    private final Map<String, String> attendance = new HashMap<>();      // class/section/date/student -> status
    private final Map<String, Double> marks = new HashMap<>();           // examType/subject/student -> mark
    private final Map<String, String> submissions = new LinkedHashMap<>(); // tranId/student -> submission date
    private final Set<String> checked = new HashSet<>();                 // tranId/student
    private final Map<String, List<String>> remarks = new HashMap<>();   // student/date -> remarks

    public SchoolApiStub() {
        submissions.put("500/101", "2026-12-01");
        submissions.put("500/102", "2026-12-02");
        submissions.put("500/103", "");
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<Object> rows = new ArrayList<>();
        switch (request.getMethod() + " " + url.encodedPath()) {
            case "GET /teacher/classes":
                for (SchoolClass c : CLASSES) {
                    if (c.employeeId() == id(url, "employeeId") && c.flag() == id(url, "flag")) {
                        rows.add(Map.of("classId", c.classId(), "sectionId", c.sectionId(), "className", c.className()));
                    }
                }
                return json(rows);
            case "GET /teacher/attendance":
                for (Student s : studentsOf(id(url, "classId"), id(url, "sectionId"))) {
                    String key = s.classId() + "/" + s.sectionId() + "/" + url.queryParameter("date") + "/" + s.studentId();
                    rows.add(Map.of("studentId", s.studentId(), "name", s.name(), "attendance", attendance.getOrDefault(key, "")));
                }
                return json(rows);
            case "POST /teacher/attendance": {
                String date = url.queryParameter("date");
                try {
                    LocalDate.parse(date);
                } catch (DateTimeParseException | NullPointerException e) {
                    return new MockResponse().setResponseCode(400).setBody("date must be yyyy-MM-dd");
                }
                List<JsonObject> list = bodyRows(request);
                for (JsonObject row : list) {
                    attendance.put(url.queryParameter("classId") + "/" + url.queryParameter("sectionId") + "/" + date + "/"
                            + row.get("studentId").getAsInt(), row.get("attendance").getAsString());
                }
                return json(Map.of("responseMSG", "Attendance of " + list.size() + " students saved for " + date + "."));
            }
            case "GET /exam-types":
                EXAM_TYPES.forEach((id, name) -> rows.add(Map.of("examTypeId", id, "name", name)));
                return json(rows);
            case "GET /remark-types":
                REMARK_TYPES.forEach((id, name) -> rows.add(Map.of("remarksTypeId", id, "name", name)));
                return json(rows);
            case "GET /teacher/marks":
                for (Student s : studentsOf(id(url, "classId"), id(url, "sectionId"))) {
                    Map<String, Object> row = new HashMap<>(Map.of("studentId", s.studentId(), "name", s.name()));
                    Double mark = marks.get(id(url, "examTypeId") + "/" + id(url, "subjectId") + "/" + s.studentId());
                    if (mark != null) {
                        row.put("obtainedMark", mark);
                    }
                    rows.add(row);
                }
                return json(rows);
            case "PUT /teacher/marks": {
                List<Student> students = studentsOf(id(url, "classId"), id(url, "sectionId"));
                List<JsonObject> list = bodyRows(request);
                int stored = 0;
                for (JsonObject row : list) {
                    int studentId = row.get("studentId").getAsInt();
                    if (students.stream().anyMatch(s -> s.studentId() == studentId)) {
                        marks.put(id(url, "examTypeId") + "/" + id(url, "subjectId") + "/" + studentId,
                                row.get("obtainedMark").getAsDouble());
                        stored++;
                    }
                }
                return json(Map.of("isSuccess", stored == list.size(), "responseMSG", stored + " of " + list.size() + " marks stored."));
            }
            case "GET /student/marks":
                SUBJECTS.forEach((subjectId, subjectName) -> {
                    Double mark = marks.get(id(url, "examTypeId") + "/" + subjectId + "/" + id(url, "studentId"));
                    if (mark != null) {
                        rows.add(Map.of("subjectName", subjectName, "obtainedMark", mark));
                    }
                });
                return json(rows);
            case "GET /teacher/homework/pending":
                for (Homework h : HOMEWORK) {
                    boolean unchecked = submissions.entrySet().stream().anyMatch(e -> e.getKey().startsWith(h.tranId() + "/")
                            && !e.getValue().isEmpty() && !checked.contains(e.getKey()));
                    if (unchecked && h.employeeId() == id(url, "employeeId") && h.classId() == id(url, "classId")
                            && h.sectionId() == id(url, "sectionId") && h.subjectId() == id(url, "subjectId")) {
                        rows.add(Map.of("tranId", h.tranId(), "homework", h.homework()));
                    }
                }
                return json(rows);
            case "GET /teacher/homework/submissions":
                submissions.forEach((key, date) -> {
                    String[] parts = key.split("/");
                    if (Integer.parseInt(parts[0]) == id(url, "tranId")) {
                        rows.add(Map.of("tranId", Integer.parseInt(parts[0]), "studentId", Integer.parseInt(parts[1]), "submissionDate", date));
                    }
                });
                return json(rows);
            case "POST /teacher/homework/submissions": {
                boolean allKnown = true;
                for (JsonObject row : bodyRows(request)) {
                    String key = row.get("tranid").getAsInt() + "/" + row.get("studentId").getAsInt();
                    if (submissions.containsKey(key)) {
                        checked.add(key);
                    } else {
                        allKnown = false;
                    }
                }
                return json(Map.of("isSuccess", allKnown));
            }
            case "POST /teacher/remarks": {
                JsonObject remark = gson.fromJson(request.getBody().clone().readUtf8(), JsonObject.class);
                String date = url.queryParameter("date");
                remarks.computeIfAbsent(id(url, "studentId") + "/" + date, k -> new ArrayList<>()).add(remark.get("remarks").getAsString());
                String name = STUDENTS.stream().filter(s -> s.studentId() == id(url, "studentId")).map(Student::name).findFirst().orElse("?");
                return json(Map.of("responseMSG", "Remark saved for " + name + " on " + date + "."));
            }
            case "GET /teacher/schedule":
                for (Period p : SCHEDULE) {
                    if (p.employeeId() == id(url, "employeeId") && p.classId() == id(url, "classId")) {
                        rows.add(Map.of("day", p.day(), "period", p.period(), "subjectName", SUBJECTS.get(p.subjectId())));
                    }
                }
                return json(rows);
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private static int id(HttpUrl url, String name) {
        return Integer.parseInt(url.queryParameter(name));
    }

    private static List<Student> studentsOf(int classId, int sectionId) {
        return STUDENTS.stream().filter(s -> s.classId() == classId && s.sectionId() == sectionId).toList();
    }

    private List<JsonObject> bodyRows(RecordedRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : gson.fromJson(request.getBody().clone().readUtf8(), JsonArray.class)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }
}
