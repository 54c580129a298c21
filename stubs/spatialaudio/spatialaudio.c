/*
 * Stand-in for libspatialaudio, the native spatial-audio library behind SpatialAudioImpl, which
 * no registry serves. Plain replacement: it keeps the settings it is given, answers the error
 * codes that errors.GmmeErrorMap names where the input calls for them, writes its log where
 * setLogConfig points it, and passes the audio through unchanged (no spatial rendering).
 * Built by pom.xml into target/native with gcc and the JDK's JNI headers.
 */
#include <jni.h>
#include <errno.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define NOT_INIT (-100)
#define INVALID_ID (-111)
#define INVALID_RANGE (-112)
#define INVALID_USERNUMBER (-113)
#define INVALID_PARAM (-119)
#define INTERNAL_ERROR (-999)

#define MAX_USERS 64
#define FN(name) Java_com_huawei_interactivemedia_mediacenter_audiotoolsdk_SpatialAudioImpl_##name

typedef struct {
    jlong id;
    jint azimuth, distance, angle;
} User;

/* The settings of one session, from jniInit to jniFinalize; its address is kept in mNativePtr. */
typedef struct {
    jint numOfUsers, frameMs, range;
    jboolean stereo;
    jlong selfId;
    jint pos[3];
    jfloat forward[3], right[3], up[3];
    jint userCount;
    User users[MAX_USERS];
} State;

static jclass ownerClass;
static jfieldID ptrField;

/* Log settings: they outlive a session, as setLogConfig may come before jniInit. */
static struct {
    jboolean enabled;
    char path[4096], name[256];
    jint fileSize, fileCount, level;
} logConfig;

static void trace(jint level, const char *fmt, ...) {
    char file[4352];
    FILE *out;
    va_list args;
    if (!logConfig.enabled || level > logConfig.level) {
        return;
    }
    snprintf(file, sizeof file, "%s/%s", logConfig.path, logConfig.name);
    out = fopen(file, "a");
    if (out == NULL) {
        return;
    }
    va_start(args, fmt);
    vfprintf(out, fmt, args);
    va_end(args);
    fputc('\n', out);
    fclose(out);
}

/* Logs the answer of a call: errors at tracer level 1, successes at level 3. */
static jint answer(const char *call, jint code) {
    trace(code == 0 ? 3 : 1, "%s: %d", call, (int) code);
    return code;
}

static State *state(JNIEnv *env) {
    return ptrField == NULL ? NULL
        : (State *) (intptr_t) (*env)->GetStaticLongField(env, ownerClass, ptrField);
}

static void setState(JNIEnv *env, State *s) {
    (*env)->SetStaticLongField(env, ownerClass, ptrField, (jlong) (intptr_t) s);
}

/* Copies a Java byte array into a C string; 0 when it is null, empty or too long. */
static int copyString(JNIEnv *env, jbyteArray bytes, char *to, size_t size) {
    jsize n;
    if (bytes == NULL || (n = (*env)->GetArrayLength(env, bytes)) == 0 || (size_t) n >= size) {
        return 0;
    }
    (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *) to);
    to[n] = '\0';
    return 1;
}

static int makeDirs(char *path) {
    char *p;
    for (p = path + 1; *p; p++) {
        if (*p == '/') {
            *p = '\0';
            if (mkdir(path, 0755) != 0 && errno != EEXIST) {
                return 0;
            }
            *p = '/';
        }
    }
    return mkdir(path, 0755) == 0 || errno == EEXIST;
}

/* Finds the Java field that keeps the address of the session's settings. */
JNIEXPORT void JNICALL FN(jniSetup)(JNIEnv *env, jclass cls, jbyteArray classPath,
    jbyteArray ptrName) {
    char className[512], fieldName[128];
    jclass owner;
    if (!copyString(env, classPath, className, sizeof className)
        || !copyString(env, ptrName, fieldName, sizeof fieldName)
        || (owner = (*env)->FindClass(env, className)) == NULL) {
        return;
    }
    if (ownerClass != NULL) {
        (*env)->DeleteGlobalRef(env, ownerClass);
    }
    ownerClass = (*env)->NewGlobalRef(env, owner);
    ptrField = (*env)->GetStaticFieldID(env, ownerClass, fieldName, "J");
}

JNIEXPORT jint JNICALL FN(jniSetLogConfig)(JNIEnv *env, jobject self, jboolean isWriteLog,
    jbyteArray path, jbyteArray name, jint totalFileSize, jint maxFileNum, jint tracerLevel) {
    char dir[sizeof logConfig.path], file[sizeof logConfig.name];
    if (!copyString(env, path, dir, sizeof dir) || !copyString(env, name, file, sizeof file)
        || strchr(file, '/') != NULL || totalFileSize <= 0 || maxFileNum <= 0
        || tracerLevel < 1 || tracerLevel > 5) {
        return answer("setLogConfig", INVALID_PARAM);
    }
    if (isWriteLog && !makeDirs(dir)) {
        return answer("setLogConfig", INTERNAL_ERROR);
    }
    logConfig.enabled = isWriteLog;
    strcpy(logConfig.path, dir);
    strcpy(logConfig.name, file);
    logConfig.fileSize = totalFileSize;
    logConfig.fileCount = maxFileNum;
    logConfig.level = tracerLevel;
    trace(3, "setLogConfig: level %d, file size %d, files %d", (int) tracerLevel,
        (int) totalFileSize, (int) maxFileNum);
    return 0;
}

JNIEXPORT jint JNICALL FN(jniInit)(JNIEnv *env, jobject self, jint numOfUsers, jboolean isStereo,
    jint internalFrameLengthMillis) {
    State *s;
    if (ptrField == NULL) {
        return answer("init", INTERNAL_ERROR);
    }
    if (numOfUsers < 1 || numOfUsers > MAX_USERS) {
        return answer("init", INVALID_USERNUMBER);
    }
    if (internalFrameLengthMillis <= 0) {
        return answer("init", INVALID_PARAM);
    }
    s = state(env);
    if (s == NULL && (s = malloc(sizeof *s)) == NULL) {
        return answer("init", INTERNAL_ERROR);
    }
    memset(s, 0, sizeof *s);
    s->numOfUsers = numOfUsers;
    s->stereo = isStereo;
    s->frameMs = internalFrameLengthMillis;
    setState(env, s);
    return answer("init", 0);
}

JNIEXPORT jint JNICALL FN(jniFinalize)(JNIEnv *env, jobject self) {
    State *s = state(env);
    if (s == NULL) {
        return answer("finalize", NOT_INIT);
    }
    free(s);
    setState(env, NULL);
    return answer("finalize", 0);
}

JNIEXPORT jint JNICALL FN(jniSetRange)(JNIEnv *env, jobject self, jint range) {
    State *s = state(env);
    if (s == NULL) {
        return answer("setRange", NOT_INIT);
    }
    if (range <= 0) {
        return answer("setRange", INVALID_RANGE);
    }
    s->range = range;
    return answer("setRange", 0);
}

JNIEXPORT jint JNICALL FN(jniSetSelfId)(JNIEnv *env, jobject self, jlong userId) {
    State *s = state(env);
    if (s == NULL) {
        return answer("setSelfId", NOT_INIT);
    }
    if (userId <= 0) {
        return answer("setSelfId", INVALID_ID);
    }
    s->selfId = userId;
    return answer("setSelfId", 0);
}

static int isVector(JNIEnv *env, jarray array) {
    return array != NULL && (*env)->GetArrayLength(env, array) == 3;
}

JNIEXPORT jint JNICALL FN(jniUpdateSelfPosition)(JNIEnv *env, jobject self, jintArray posIndex,
    jfloatArray axisForward, jfloatArray axisRight, jfloatArray axisUp) {
    State *s = state(env);
    if (s == NULL) {
        return answer("updateSelfPosition", NOT_INIT);
    }
    if (!isVector(env, posIndex) || !isVector(env, axisForward) || !isVector(env, axisRight)
        || !isVector(env, axisUp)) {
        return answer("updateSelfPosition", INVALID_PARAM);
    }
    (*env)->GetIntArrayRegion(env, posIndex, 0, 3, s->pos);
    (*env)->GetFloatArrayRegion(env, axisForward, 0, 3, s->forward);
    (*env)->GetFloatArrayRegion(env, axisRight, 0, 3, s->right);
    (*env)->GetFloatArrayRegion(env, axisUp, 0, 3, s->up);
    return answer("updateSelfPosition", 0);
}

/* Replaces the positions of the other users with the ones given. */
JNIEXPORT jint JNICALL FN(jniUpdateUsersPosition)(JNIEnv *env, jobject self, jlongArray userIds,
    jintArray azimuth, jintArray distance, jintArray angle) {
    State *s = state(env);
    jsize n, i;
    jlong ids[MAX_USERS];
    jint azimuths[MAX_USERS], distances[MAX_USERS], angles[MAX_USERS];
    if (s == NULL) {
        return answer("updateUsersPosition", NOT_INIT);
    }
    if (userIds == NULL || azimuth == NULL || distance == NULL || angle == NULL) {
        return answer("updateUsersPosition", INVALID_PARAM);
    }
    n = (*env)->GetArrayLength(env, userIds);
    if ((*env)->GetArrayLength(env, azimuth) != n || (*env)->GetArrayLength(env, distance) != n
        || (*env)->GetArrayLength(env, angle) != n) {
        return answer("updateUsersPosition", INVALID_PARAM);
    }
    if (n > s->numOfUsers) {
        return answer("updateUsersPosition", INVALID_USERNUMBER);
    }
    (*env)->GetLongArrayRegion(env, userIds, 0, n, ids);
    (*env)->GetIntArrayRegion(env, azimuth, 0, n, azimuths);
    (*env)->GetIntArrayRegion(env, distance, 0, n, distances);
    (*env)->GetIntArrayRegion(env, angle, 0, n, angles);
    for (i = 0; i < n; i++) {
        if (ids[i] <= 0) {
            return answer("updateUsersPosition", INVALID_ID);
        }
    }
    for (i = 0; i < n; i++) {
        s->users[i].id = ids[i];
        s->users[i].azimuth = azimuths[i];
        s->users[i].distance = distances[i];
        s->users[i].angle = angles[i];
    }
    s->userCount = n;
    return answer("updateUsersPosition", 0);
}

static int knowsUser(const State *s, jlong userId) {
    jint i;
    for (i = 0; i < s->userCount; i++) {
        if (s->users[i].id == userId) {
            return 1;
        }
    }
    return 0;
}

/* A frame of a user whose position is known passes through unchanged: no spatial rendering. */
JNIEXPORT jint JNICALL FN(jniProcess)(JNIEnv *env, jobject self, jlong userId, jbyteArray inAudio) {
    State *s = state(env);
    if (s == NULL) {
        return answer("process", NOT_INIT);
    }
    if (inAudio == NULL || (*env)->GetArrayLength(env, inAudio) == 0) {
        return answer("process", INVALID_PARAM);
    }
    if (!knowsUser(s, userId)) {
        return answer("process", INVALID_ID);
    }
    trace(5, "process: %d bytes of user %lld", (int) (*env)->GetArrayLength(env, inAudio),
        (long long) userId);
    return 0;
}
