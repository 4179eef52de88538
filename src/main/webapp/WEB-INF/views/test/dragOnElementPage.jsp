<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Drag onto an element</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Drag onto an element</h2>
<div id="dragItem" style="width: 80px; border: 1px solid;">Drag me</div>
<div id="dropElement" style="width: 200px; height: 100px; border: 1px solid;">Drop here</div>
<script>
$("#dragItem").draggable({revert: "invalid"});
$("#dropElement").droppable({drop: function() { $(this).text("Dropped"); }});
</script>
</body>
</html>
