/*
 * Run-time support of the L3 compiler for 32-bit x86 Linux: link a compiled program with
 *
 *     gcc -m32 prog.s l3runtime.c -o prog
 *
 * The generated code calls these functions with the C calling convention:
 *   _l3_error            run-time errors (division by zero, bad alloc size, pointer checks)
 *   _alloc               heap memory
 *   _init_trace_buffer, _inc_count, _flush_trace_buffer
 *                        path profiling: the program writes every path it takes as a line
 *                        "function:path" to trace.out, which the next compile reads
 *   _allocHeap, _allocHeapWithPointer, _addressToFatPointer, _checkFatHeapPointer,
 *   _copyFatPointer, _pointerAddition, _pointerInfo, _pointerEquality
 *                        pointer operations of programs compiled with -rp
 *
 * A fat pointer is a block of three words: the base address of the data, the position (in
 * words) and the bounds (number of words).
 */
#include <stdio.h>
#include <stdlib.h>

/* the generated code does not keep the stack 16-byte aligned, so realign on entry */
#define L3_ENTRY __attribute__((force_align_arg_pointer))

#define WORD ((int) sizeof(void *))

typedef struct {
    char *base;
    int pos;
    int bounds;
} fatptr;

/* Reports a run-time error at the given source line and stops the program. */
L3_ENTRY int _l3_error(const char *file, int line, const char *message)
{
    fflush(stdout);
    fprintf(stderr, "%s:%d: runtime error: %s\n", file, line, message);
    exit(1);
    return 0;
}

/* Zeroed heap memory of the given number of bytes. */
L3_ENTRY void *_alloc(int bytes)
{
    void *p = calloc(1, bytes > 0 ? (size_t) bytes : 1);
    if (p == NULL) {
        fprintf(stderr, "runtime error: out of memory\n");
        exit(1);
    }
    return p;
}

/* ---- path profiling ---- */

#define TRACE_FILE "trace.out"
#define TRACE_ENTRIES 4096

static int trace_fn[TRACE_ENTRIES];
static int trace_path[TRACE_ENTRIES];
static int trace_used = 0;
static FILE *trace_out = NULL;

static void write_trace(void)
{
    int i;
    if (trace_out == NULL)
        return;
    for (i = 0; i < trace_used; i++)
        fprintf(trace_out, "%d:%d\n", trace_fn[i], trace_path[i]);
    trace_used = 0;
}

/* Starts a new trace.out; called at the start of main. */
L3_ENTRY void _init_trace_buffer(void)
{
    trace_used = 0;
    trace_out = fopen(TRACE_FILE, "w");
    if (trace_out == NULL)
        fprintf(stderr, "runtime: cannot write %s\n", TRACE_FILE);
}

/* Records that function fn took path number path. */
L3_ENTRY void _inc_count(int fn, int path)
{
    if (trace_used == TRACE_ENTRIES)
        write_trace();
    trace_fn[trace_used] = fn;
    trace_path[trace_used] = path;
    trace_used++;
}

/* Writes the recorded paths and closes trace.out; called at the end of main. */
L3_ENTRY void _flush_trace_buffer(void)
{
    write_trace();
    if (trace_out != NULL) {
        fclose(trace_out);
        trace_out = NULL;
    }
}

/* ---- pointers of programs compiled with -rp ---- */

static fatptr *new_fatptr(char *base, int pos, int bounds)
{
    fatptr *p = (fatptr *) _alloc(sizeof(fatptr));
    p->base = base;
    p->pos = pos;
    p->bounds = bounds;
    return p;
}

/* A block of the given number of words. */
L3_ENTRY void *_allocHeap(int words)
{
    return _alloc(words * WORD);
}

/* A fat pointer to a new block of the given number of words. */
L3_ENTRY fatptr *_allocHeapWithPointer(int words)
{
    return new_fatptr((char *) _allocHeap(words), 0, words);
}

/* A fat pointer to the one word at address. */
L3_ENTRY fatptr *_addressToFatPointer(void *address)
{
    return new_fatptr((char *) address, 0, 1);
}

/* The address of the word p points to, after checking that p may be dereferenced. */
L3_ENTRY void *_checkFatHeapPointer(fatptr *p, const char *file, int line)
{
    if (p->base == NULL)
        _l3_error(file, line, "Attempted to dereference NULL pointer");
    if (p->pos < 0)
        _l3_error(file, line, "Pointer index < 0");
    if (p->pos >= p->bounds)
        _l3_error(file, line, "Pointer index out of bounds");
    return p->base + p->pos * WORD;
}

/* A new fat pointer equal to p. */
L3_ENTRY fatptr *_copyFatPointer(fatptr *p)
{
    return new_fatptr(p->base, p->pos, p->bounds);
}

/* A new fat pointer n words after (add 1) or before (add 0) p; NULL stays NULL. */
L3_ENTRY fatptr *_pointerAddition(fatptr *p, int n, int add)
{
    int pos = 0;
    if (p->base != NULL)
        pos = add ? p->pos + n : p->pos - n;
    return new_fatptr(p->base, pos, p->bounds);
}

/* The position (which 0) or the bounds (which 1) of p. */
L3_ENTRY int _pointerInfo(fatptr *p, int which)
{
    return which == 0 ? p->pos : p->bounds;
}

/* For op 1 whether p and q are equal, for op 0 whether they differ; NULL pointers are equal. */
L3_ENTRY int _pointerEquality(fatptr *p, fatptr *q, int op)
{
    int equal = p->base == q->base && (p->base == NULL || p->pos == q->pos);
    return op ? equal : !equal;
}
