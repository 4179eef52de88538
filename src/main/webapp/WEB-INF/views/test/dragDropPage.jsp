<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Drag and drop</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Drag and drop</h2>
<ul id="dragSource"><li>One</li><li>Two</li><li>Three</li></ul>
<ul id="dropTarget" style="min-height: 80px; border: 1px solid;"></ul>
<p><a href="${ctx}/test/dragOnElementPage.htm">Drag onto an element</a></p>
<script>
$("#dragSource, #dropTarget").sortable({connectWith: "#dragSource, #dropTarget"});
</script>
</body>
</html>
